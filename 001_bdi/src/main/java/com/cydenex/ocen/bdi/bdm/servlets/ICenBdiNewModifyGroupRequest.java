/*
 * Describes a request to create or modify a measure group. It has a single Data node with the
 * operation type, group id, group code, node and description, plus a measures_list node with a
 * repeatable list of measures, each with a measure code and an external code. The outer structure
 * registers Data and MeasuresList as complex definitions at offset+0 and offset+1 and reads one
 * instance of each. Each exists method wraps its getter and turns an InvalidRequest into false, so
 * callers can probe nodes and fields without handling the exception. The outer class also holds a
 * static Session shared by all its instances.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz de la Peticion.
 */
public interface ICenBdiNewModifyGroupRequest
                    extends Request, IValidable
{

  /** Acceso a la información. */
  Data     getData() throws InvalidRequest;
  /** Comprueba si existe el nodo */
  boolean  existsData();
  /** Acceso a la información. */
  MeasuresList     getMeasuresList() throws InvalidRequest;
  /** Comprueba si existe el nodo */
  boolean  existsMeasuresList();

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiNewModifyGroup__ extends ExchangeStructure3
{
  protected __CenBdiNewModifyGroup__(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // The order of this array sets the offsets: Data is at offset+0 and MeasuresList at offset+1,
    // as getData and getMeasuresList use them.
    ExchangeStructure[] temp = {(Data) new Data(),
                                (MeasuresList) new MeasuresList()};

    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public __CenBdiNewModifyGroup__()
  {
    this("CenBdiNewModifyGroup", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  // Session estatica compartida por todas las instancias

  static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

  /** Cambia la session compartida */
  void writeSession(Session s)
  {
    // Replaces the static field, so from then on every __CenBdiNewModifyGroup__ instance sees this
    // Session through readSession; there is no per-instance value.
    SESSION = s;
  }
  /** Lee la session compartida */
  Session readSession()
  {
    // Returns the current shared value, which is the anonymous Session subclass created at class
    // initialisation until writeSession replaces it.
    return SESSION;
  }
  /** Data: Datos del grupo */
  public Data getData() throws InvalidRequest
  {
    // Only instance 0 is read, so Data is treated as a single node.
    return (Data) readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstance(0);
  }
  public boolean existsData()
  {
    try {
      // Gives false both when getData returns null and when it throws InvalidRequest; other
      // exceptions are not caught here.
      return getData() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** measures_list: Lista de medidas que forman el grupo */
  public MeasuresList getMeasuresList() throws InvalidRequest
  {
    // Same single-instance read as getData, one slot further along the complex definitions.
    return (MeasuresList) readFinalStructureForRead(nInitialComplexDefinition+1)
            .readInstance(0);
  }
  public boolean existsMeasuresList()
  {
    try {
      return getMeasuresList() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }


}

//@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class Data extends ExchangeStructure3
{
  protected Data(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // Field positions are type 0, id_group 1, cod_group 2, nodo 3 and des_group 4. id_group is the
    // only one built without the extra true argument. type, cod_group and des_group are Strings,
    // while id_group and nodo are longs.
    ExchangeVariable[] temp = {new ExchangeVariable_String("type","Tipo de operacion Alta o Modificacion",
                                                         true),
                               new ExchangeVariable_Long("id_group","Id del grupo en caso de ser una modificación"),
                               new ExchangeVariable_String("cod_group","Codigo del grupo a modificar o crear",
                                                         true),
                               new ExchangeVariable_Long("nodo","Tipo de operacion Alta o Modificacion",
                                                         true),
                               new ExchangeVariable_String("des_group","Tipo de operacion Alta o Modificacion",
                                                         true)};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public Data()
  {
    // Both flags are false, which is also how the outer structure's public constructor builds
    // itself.
    this("Data", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  /** type: Tipo de operacion Alta o Modificacion */
  public String getType() throws InvalidRequest
  {
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
  }
  public boolean existsType()
  {
    try {
      return getType() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** id_group: Id del grupo en caso de ser una modificación */
  public long getIdGroup() throws InvalidRequest
  {
    // The long getters unbox the value they read, so they never return null. Their exists methods
    // report presence only by whether the call completes without InvalidRequest.
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true)).longValue();
  }
  public boolean existsIdGroup()
  {
    try {
      // The value is discarded; only whether the read throws matters.
      getIdGroup();
      return true;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** cod_group: Codigo del grupo a modificar o crear */
  public String getCodGroup() throws InvalidRequest
  {
    // String getters can return null, and their exists methods treat null the same as a thrown
    // InvalidRequest.
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
  }
  public boolean existsCodGroup()
  {
    try {
      return getCodGroup() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** nodo: Tipo de operacion Alta o Modificacion */
  public long getNodo() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],true)).longValue();
  }
  public boolean existsNodo()
  {
    try {
      getNodo();
      return true;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** des_group: Tipo de operacion Alta o Modificacion */
  public String getDesGroup() throws InvalidRequest
  {
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
  }
  public boolean existsDesGroup()
  {
    try {
      return getDesGroup() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }


}
/** Definición de la interfaz de la estructura */
class MeasuresList extends ExchangeStructure3
{
  protected MeasuresList(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // Measure is the single complex definition here, reached at offset+0 by the count, the indexed
    // read and the existence check.
    ExchangeStructure[] temp = {(Measure) new Measure()};

    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public MeasuresList()
  {
    this("measures_list", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  /** measure: measure */
  public int getMeasureCount() throws InvalidRequest
  {
    return readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstanceCount();
  }
  public Measure getMeasure(int index)
      throws InvalidRequest
  {
    return (Measure) readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstance(index);
  }
  public boolean existsMeasure()
  {
    try {
      // True only when at least one measure instance is present; an empty list and an
      // InvalidRequest both give false.
      return getMeasureCount() > 0;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /**
   * Nested, so the entry type is MeasuresList.Measure. It defines Cod_Measure at position 0 and
   * cod_externo at position 1, neither with the extra true argument.
   */
  public static class Measure extends ExchangeStructure3
  {
    protected Measure(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] temp = {new ExchangeVariable_Long("Cod_Measure","Código de la medida que hay que añadir al grupo."),
                                 new ExchangeVariable_String("cod_externo","Codigo Externo para otros sistemas")};

      nInitialSimpleDefinition = appendSimpleDefinitions(temp);
    }
    public Measure()
    {
      // Under this constructor's (repeatable, mandatory) parameter order, the first true makes
      // measure the repeatable entry of the list.
      this("measure", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    private int nInitialSimpleDefinition;
    //@isfpp.javablock{structureDefinition}
    /** Cod_Measure: Código de la medida que hay que añadir al grupo. */
    public long getCodMeasure() throws InvalidRequest
    {
      return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
    }
    public boolean existsCodMeasure()
    {
      try {
        getCodMeasure();
        return true;
      }
      catch (InvalidRequest ir) {
        return false;
      }
    }
    /** cod_externo: Codigo Externo para otros sistemas */
    public String getCodExterno() throws InvalidRequest
    {
      // Position 1 of the Measure array. Like the other String fields it can come back null, which
      // existsCodExterno reports as absent.
      return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
    }
    public boolean existsCodExterno()
    {
      try {
        return getCodExterno() != null;
      }
      catch (InvalidRequest ir) {
        return false;
      }
    }


  }


}


}
