package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interface for the request of the service
 * <strong>CenBdmMeaMatrixDataQuery</strong>.
 */
public interface ICenBdmMeaMatrixDataQueryRequest extends Request, IValidable {

  /**
   * Returns the single Filter block, read as instance 0.
   */
  Filter getFilter() throws InvalidRequest;

  boolean existsFilter();

  Options getOptions() throws InvalidRequest;

  boolean existsOptions();

  /*------------------------------------------------------------------------*/

  /** Top level structure. */
  static class __CenBdmMeaMatrixDataQuery__
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /** Session of the request being handled on each thread. */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
      protected Session initialValue() {
        return new Session();
      }
    };

    /** Constructor for the inheritor. */
    protected __CenBdmMeaMatrixDataQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Filter sits at offset 0 and Options at 1. getFilter and getOptions depend on this order.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[2];
      complexDefinitions[0] = new Filter(); 
      complexDefinitions[1] = new Options(); 
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public __CenBdmMeaMatrixDataQuery__() {
      this("CenBdmMeaMatrixDataQuery", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /** Stores the session of the current thread. */
    void writeSession(Session session) {
      // Filter.getDate reads this class's session, not the one in the insert interfaces. Each
      // service's session therefore has to be written separately.
      THREAD_SESSION.set(session);
    }

    /** Returns the session of the current thread. */
    Session readSession() {
      return THREAD_SESSION.get();
    }

    public Filter getFilter() throws InvalidRequest {
      return (Filter)readFinalStructureForRead(0 + nInitialComplexDefinition)
            .readInstance(0);
    }

    /**
     * InvalidRequest is reported as false, so a missing Filter and an unreadable one look the
     * same.
     */
    public boolean existsFilter() {
      try {
        return getFilter() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Options getOptions() throws InvalidRequest {
      return (Options)readFinalStructureForRead(1 + nInitialComplexDefinition)
            .readInstance(0);
    }

    public boolean existsOptions() {
      try {
        return getOptions() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // End of top level structure.

  /*------------------------------------------------------------------------*/

  /** Definition of the structure for field 'Filter'. */
  public static class Filter
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's simple structures array. */
    private int nInitialSimpleDefinition;

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /*----------------------------------------------------------------------*/

    /** Constructor for the inheritor. */
    protected Filter(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Filter keeps two offsets because simple fields and nested structures are appended to
      // separate arrays. panel, node and date use nInitialSimpleDefinition, while Table uses
      // nInitialComplexDefinition.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3];
      simpleDefinitions[0] = new ExchangeVariable_String("panel", "Panel", true);
      simpleDefinitions[1] = new ExchangeVariable_Long("node", "Node id", true);
      simpleDefinitions[2] = new ExchangeVariable_DateTime("date", "Dataset date", true);
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      complexDefinitions[0] = new Table(); 
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public Filter() {
      this("Filter", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /*----------------------------------------------------------------------*/

    public int getTableCount() throws InvalidRequest {
      // Counts the table entries in the filter. A count of 0 means no table entries were sent, and
      // existsTable then returns false.
      return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
    }
    public Table getTable(int index) throws InvalidRequest {
      return (Table)readFinalStructureForRead(0 + nInitialComplexDefinition)
          .readInstance(index);
    }
    public boolean existsTable() {
      try {
        return getTableCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getPanel() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[0 + nInitialSimpleDefinition], false);
    }
    public boolean existsPanel() {
      try {
        return getPanel() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    public Long getNode() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[1 + nInitialSimpleDefinition], false);
    }
    public boolean existsNode() {
      try {
        return getNode() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    public Date getDate() throws InvalidRequest {
      // Converted with the user id from the session of the current thread, as in the insert request.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[2 + nInitialSimpleDefinition], false),
                            __CenBdmMeaMatrixDataQuery__.THREAD_SESSION.get().getUser().getId());
    }
    public boolean existsDate() {
      try {
        return getDate() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /*----------------------------------------------------------------------*/

    public static class Table
        extends ExchangeStructure3 {

      /** Index where this structure starts in parent's simple structures array. */
      private int nInitialSimpleDefinition;

      /** Constructor for the inheritor. */
      protected Table(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
        simpleDefinitions[0] = new ExchangeVariable_String("table_name", "Table to query", true);
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /** Default 0-arg constructor. */
      public Table() {
        // Built repeatable under the lower-case name "table", unlike the "Table" blocks of the
        // insert request. The structure is identified by this name, so keep the two apart.
        this("table", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public String getTableName() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[0 + nInitialSimpleDefinition], false);
      }
      public boolean existsTableName() {
        try {
          return getTableName() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

    } // End of definition of structure 'table'.

  } // End of definition of structure 'Filter'.

  /*------------------------------------------------------------------------*/

  /** Definition of the structure for field 'Options'. */
  public static class Options
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's simple structures array. */
    private int nInitialSimpleDefinition;

    /*----------------------------------------------------------------------*/

    /** Constructor for the inheritor. */
    protected Options(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
      // Position 0 is the only field of Options; getForceReadMeasurements reads it through
      // nInitialSimpleDefinition.
      simpleDefinitions[0] = new ExchangeVariable_Long("forceReadMeasurements", "Panel");
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /** Default 0-arg constructor. */
    public Options() {
      this("Options", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /*----------------------------------------------------------------------*/

    public Long getForceReadMeasurements() throws InvalidRequest {
      return (Long)readFieldValue( this.simpleDefinitions[0 + nInitialSimpleDefinition], false);
    }
    /**
     * Returns false both when the value is absent and when reading it raises InvalidRequest.
     */
    public boolean existsForceReadMeasurements() {
      try {
        return getForceReadMeasurements() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // End of definition of structure 'Options'.

} // end of interface.
