/*
 * Describes an info-management query request as a typed contract, together with the exchange
 * structures that hold its data. The interface exposes a getter and an exists check for nine
 * scalar fields and two criteria lists. __CenBdiIgInfoManageQuery__ backs the same names: its
 * constructor registers nine simple variables and two complex structures, and its getters read
 * them back by position. ColCriteriaList and RowCriteriaList each hold a repeatable entry type
 * carrying one Long id, read through a count and an indexed getter. Each getter's index depends on
 * the order of the definition arrays, so those arrays and the getters must change together.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Classes declared inside this interface are implicitly public and static, so they can be built
 * without any request instance.
 */
public interface ICenBdiIgInfoManageQueryRequest extends Request, IValidable {

  /**
   * 
   * <p/>
   * 
   * @return ColCriteriaList
   * @exception InvalidRequest
   * @rpc.element
   */
  public ColCriteriaList getColCriteriaList() throws InvalidRequest;

  boolean existsColCriteriaList();

  /**
   * 
   * <p/>
   * 
   * @return RowCriteriaList
   * @exception InvalidRequest
   * @rpc.element
   */
  public RowCriteriaList getRowCriteriaList() throws InvalidRequest;

  boolean existsRowCriteriaList();

  /**
   * idInfoManagement
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.Long getIdInfoManagement() throws InvalidRequest;

  boolean existsIdInfoManagement();

  /**
   * idFilterPeriod
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.Long getIdFilterPeriod() throws InvalidRequest;

  boolean existsIdFilterPeriod();

  /**
   * idManageCriteria
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.Long getIdManageCriteria() throws InvalidRequest;

  boolean existsIdManageCriteria();

  /**
   * idSortType
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.Long getIdSortType() throws InvalidRequest;

  boolean existsIdSortType();

  /**
   * idSortCriteria
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.Long getIdSortCriteria() throws InvalidRequest;

  boolean existsIdSortCriteria();

  /**
   * codInfoType
   *
   * <p/>
   * 
   * @return java.lang.String
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.String getCodInfoType() throws InvalidRequest;

  boolean existsCodInfoType();

  /**
   * codModule
   *
   * <p/>
   * 
   * @return java.lang.String
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.lang.String getCodModule() throws InvalidRequest;

  boolean existsCodModule();

  /**
   * Initial Date to search measurements
   *
   * <p/>
   * 
   * @return java.util.Date
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.util.Date getInitialDate() throws InvalidRequest;

  boolean existsInitialDate();

  /**
   * Final Date to search measurements
   *
   * <p/>
   * 
   * @return java.util.Date
   * @exception InvalidRequest
   * @rpc.element
   */
  public java.util.Date getFinalDate() throws InvalidRequest;

  boolean existsFinalDate();

  /**
   * Wraps a single complex slot holding ColCriteria entries. The constructor registers that slot
   * and keeps the offset returned by appendComplexDefinitions, so the readers address it as 0 plus
   * that offset.
   */
  class ColCriteriaList extends ExchangeStructure3 {

    /**
     * Base position of this class's complex definitions, added to the slot index in each reader
     * below.
     */
    private int nInitialComplexDefinition;

    protected ColCriteriaList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = { new ColCriteria() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Named colCriteriaList, neither repeatable nor mandatory; the arranger is attached only after
     * the protected constructor has appended the definitions.
     */
    public ColCriteriaList() {
      this("colCriteriaList", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public int getColCriteriaCount() throws InvalidRequest {
      // Reads the instance count of the single ColCriteria slot; when no entries are present the
      // count is 0 and existsColCriteria reports false.
      return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
    }

    public ColCriteria getColCriteria(int nInstance) throws InvalidRequest {
      // nInstance is passed straight to readInstance with no range check here; the cast assumes
      // the slot yields objects of ColCriteria, the type registered for it in the constructor.
      return (ColCriteria) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(nInstance);
    }

    /**
     * Returns false both for an empty list and when counting throws InvalidRequest, so callers
     * cannot tell the two cases apart.
     */
    public boolean existsColCriteria() {
      try {
        return getColCriteriaCount() > 0;
      } catch (InvalidRequest ex) {
        return false;

      }
    }

    //ColCriteria class
    public static class ColCriteria extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected ColCriteria(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // The single Long field colIdManageCriteria sits at simple position 0 relative to the
        // offset kept in nInitialSimpleDefinition.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("colIdManageCriteria", "", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ColCriteria() {
        // Entries are created with the repeatable flag set, unlike the list that contains them.
        this("colCriteria", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

  
  /**
   * 
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
      public java.lang.Long getColIdManageCriteria() throws InvalidRequest {
        // Reads position 0 past the base; existsColIdManageCriteria turns both a null result and
        // an InvalidRequest into false.
        return (java.lang.Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
      }
      public boolean existsColIdManageCriteria() {
        try {
          return getColIdManageCriteria() != null;
        } catch (InvalidRequest ex) {
          return false;
  
        }
      }
        }    }

  /**
   * Mirrors ColCriteriaList, with RowCriteria entries carrying rowIdManageCriteria; keep the two
   * classes in step when changing either one.
   */
  class RowCriteriaList extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected RowCriteriaList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = { new RowCriteria() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RowCriteriaList() {
      this("rowCriteriaList", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public int getRowCriteriaCount() throws InvalidRequest {
      // Counts entries in complex slot 0 past the base, the only slot this list registers.
      return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
    }

    public RowCriteria getRowCriteria(int nInstance) throws InvalidRequest {
      return (RowCriteria) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(nInstance);
    }

    public boolean existsRowCriteria() {
      try {
        return getRowCriteriaCount() > 0;
      } catch (InvalidRequest ex) {
        return false;

      }
    }

    //RowCriteria class
    public static class RowCriteria extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected RowCriteria(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("rowIdManageCriteria", "", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public RowCriteria() {
        this("rowCriteria", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

  
  /**
   * 
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
      public java.lang.Long getRowIdManageCriteria() throws InvalidRequest {
        // Reads rowIdManageCriteria from simple position 0; a null value makes
        // existsRowIdManageCriteria return false.
        return (java.lang.Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
      }
      public boolean existsRowIdManageCriteria() {
        try {
          return getRowIdManageCriteria() != null;
        } catch (InvalidRequest ex) {
          return false;
  
        }
      }
        }    }

  /**
   * Holds the request body. Its getters match the interface's accessors by name and type, and each
   * one reads a value from a fixed position.
   */
  class __CenBdiIgInfoManageQuery__ extends ExchangeStructure3 {

    /**
     * Offsets returned when the simple and complex definitions are appended; each getter adds its
     * fixed position to one of them.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected __CenBdiIgInfoManageQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Order matters: the getters read positions 0 to 8 in exactly this sequence, so
      // idInfoManagement is 0 and finalDate is 8. Inserting an entry in the middle shifts every
      // getter after it.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("idInfoManagement", "", true),
          new ExchangeVariable_Long("idFilterPeriod", "", true),
          new ExchangeVariable_Long("idManageCriteria", "", true), new ExchangeVariable_Long("idSortType", "", true),
          new ExchangeVariable_Long("idSortCriteria", "", true), new ExchangeVariable_String("codInfoType", "", true),
          new ExchangeVariable_String("codModule", "", true),
          new ExchangeVariable_DateTime("initialDate", "Initial Date to search measurements"),
          new ExchangeVariable_DateTime("finalDate", "Final Date to search measurements") };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      // Complex positions: 0 is the column criteria list and 1 is the row criteria list.
      ExchangeStructure[] complexDefinitions = { new ColCriteriaList(), new RowCriteriaList() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiIgInfoManageQuery__() {
      // Root structure named CenBdiIgInfoManageQuery, neither repeatable nor mandatory.
      this("CenBdiIgInfoManageQuery", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

  
  /**
   * 
   *
   * <p/>
   * 
   * @return ColCriteriaList
   * @exception InvalidRequest
   * @rpc.element
   */
    public ColCriteriaList getColCriteriaList() throws InvalidRequest {
      // Takes instance 0 of complex slot 0, because the list is registered as a single,
      // non-repeatable structure.
      return (ColCriteriaList) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
    }
    public boolean existsColCriteriaList() {
      try {
        return getColCriteriaList() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * 
   *
   * <p/>
   * 
   * @return RowCriteriaList
   * @exception InvalidRequest
   * @rpc.element
   */
    public RowCriteriaList getRowCriteriaList() throws InvalidRequest {
      // Uses complex slot 1; swapping the order of the constructor's array would make both list
      // getters cast the wrong type.
      return (RowCriteriaList) readFinalStructureForRead(1 + nInitialComplexDefinition).readInstance(0);
    }
    public boolean existsRowCriteriaList() {
      try {
        return getRowCriteriaList() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * idInfoManagement
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.Long getIdInfoManagement() throws InvalidRequest {
      return (java.lang.Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdInfoManagement() {
      try {
        return getIdInfoManagement() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * idFilterPeriod
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.Long getIdFilterPeriod() throws InvalidRequest {
      return (java.lang.Long) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdFilterPeriod() {
      try {
        return getIdFilterPeriod() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * idManageCriteria
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.Long getIdManageCriteria() throws InvalidRequest {
      return (java.lang.Long) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdManageCriteria() {
      try {
        return getIdManageCriteria() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * idSortType
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.Long getIdSortType() throws InvalidRequest {
      // Worked example: if the simple base is 0, this reads position 3, which the constructor
      // filled with idSortType.
      return (java.lang.Long) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdSortType() {
      try {
        return getIdSortType() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * idSortCriteria
   *
   * <p/>
   * 
   * @return java.lang.Long
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.Long getIdSortCriteria() throws InvalidRequest {
      return (java.lang.Long) readFieldValue(simpleDefinitions[4 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdSortCriteria() {
      try {
        return getIdSortCriteria() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * codInfoType
   *
   * <p/>
   * 
   * @return java.lang.String
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.String getCodInfoType() throws InvalidRequest {
      return (java.lang.String) readFieldValue(simpleDefinitions[5 + nInitialSimpleDefinition], false);
    }
    public boolean existsCodInfoType() {
      try {
        return getCodInfoType() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * codModule
   *
   * <p/>
   * 
   * @return java.lang.String
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.lang.String getCodModule() throws InvalidRequest {
      return (java.lang.String) readFieldValue(simpleDefinitions[6 + nInitialSimpleDefinition], false);
    }
    public boolean existsCodModule() {
      try {
        return getCodModule() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * Initial Date to search measurements
   *
   * <p/>
   * 
   * @return java.util.Date
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.util.Date getInitialDate() throws InvalidRequest {
      // Position 7 is the first DateTime variable; the cast to java.util.Date relies on that
      // variable type.
      return (java.util.Date) readFieldValue(simpleDefinitions[7 + nInitialSimpleDefinition], false);
    }
    public boolean existsInitialDate() {
      try {
        return getInitialDate() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  
  /**
   * Final Date to search measurements
   *
   * <p/>
   * 
   * @return java.util.Date
   * @exception InvalidRequest
   * @rpc.element
   */
    public java.util.Date getFinalDate() throws InvalidRequest {
      // Last simple position, 8; a variable appended after finalDate would take position 9.
      return (java.util.Date) readFieldValue(simpleDefinitions[8 + nInitialSimpleDefinition], false);
    }
    public boolean existsFinalDate() {
      // As with every exists method here, false covers both a null value and a read that throws
      // InvalidRequest.
      try {
        return getFinalDate() != null;
      } catch (InvalidRequest ex) {
        return false;

      }
    }
  }

}
