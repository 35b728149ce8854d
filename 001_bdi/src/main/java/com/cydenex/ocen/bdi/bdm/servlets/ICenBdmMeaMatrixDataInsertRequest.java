/*
 * Describes the request of the matrix-data insert service as nested exchange structures: a
 * top-level structure holding one General block of dataset header fields and a repeatable Table
 * block, whose repeatable ROW entries each carry a cell's coordinates, value and table name. Each
 * constructor registers its child definitions and keeps the start offset returned by the append
 * call, and every getter reads at that offset plus a fixed position. The exists methods wrap the
 * getters and return false on null or InvalidRequest. General.getDate reads the top-level class's
 * thread-local session, so writeSession must run on the handling thread before any date is read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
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
 * <strong>CenBdmMeaMatrixDataInsert</strong>.
 */
public interface ICenBdmMeaMatrixDataInsertRequest extends Request, IValidable {

  General getGeneral() throws InvalidRequest;

  boolean existsGeneral();

  int getTableCount() throws InvalidRequest;

  Table getTable(int index) throws InvalidRequest;

  boolean existsTable();

  /*------------------------------------------------------------------------*/

  /** Top level structure. */
  static class __CenBdmMeaMatrixDataInsert__
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /** Session of the request being handled on each thread. */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
      // A thread that reads before calling writeSession gets a new Session rather than null.
      // Because a ThreadLocal keeps its value on a reused thread, writeSession has to be called
      // for each request.
      protected Session initialValue() {
        return new Session();
      }
    };

    /** Constructor for the inheritor. */
    protected __CenBdmMeaMatrixDataInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The order here fixes the indexes: General sits at offset 0 and Table at offset 1, which
      // getGeneral and getTableCount/getTable rely on.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[2];
      complexDefinitions[0] = new General(); 
      complexDefinitions[1] = new Table(); 
      // Keeping the returned start index lets the getters find these children even if the
      // inherited array already held entries.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public __CenBdmMeaMatrixDataInsert__() {
      // Name, not repeatable, not mandatory.
      this("CenBdmMeaMatrixDataInsert", false, false);
      // The arranger is set only in this constructor, so a subclass that calls the protected
      // constructor must set its own.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /** Stores the session of the current thread. */
    void writeSession(Session session) {
      // General.getDate reads the user id from the current thread's session, so it has to be
      // stored before dates are read.
      THREAD_SESSION.set(session);
    }

    /** Returns the session of the current thread. */
    Session readSession() {
      return THREAD_SESSION.get();
    }

    public General getGeneral() throws InvalidRequest {
      // General is built as non-repeatable, so instance 0 is the only one read.
      return (General)readFinalStructureForRead(0 + nInitialComplexDefinition)
            .readInstance(0);
    }

    public boolean existsGeneral() {
      try {
        // Both a null General and an InvalidRequest give false.
        return getGeneral() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public int getTableCount() throws InvalidRequest {
      // Table is built as repeatable, so this can be more than one. Valid indexes for getTable run
      // from 0 to this count minus 1.
      return readFinalStructureForRead(1 + nInitialComplexDefinition).readInstanceCount();
    }

    public Table getTable(int index) throws InvalidRequest {
      return (Table)readFinalStructureForRead(1 + nInitialComplexDefinition)
          .readInstance(index);
    }

    public boolean existsTable() {
      try {
        // A request with zero Table blocks gives false.
        return getTableCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // End of top level structure.

  /*------------------------------------------------------------------------*/

  /** Definition of the structure for field 'General'. */
  public static class General
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's simple structures array. */
    private int nInitialSimpleDefinition;

    /*----------------------------------------------------------------------*/

    /** Constructor for the inheritor. */
    protected General(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The nine positions match the getters below, 0 for panel through 8 for crit_1. Only the
      // first four, panel, node, date and user_modif, take the extra true flag.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[9];
      simpleDefinitions[0] = new ExchangeVariable_String("panel", "Panel", true);
      simpleDefinitions[1] = new ExchangeVariable_Long("node", "Node id", true);
      simpleDefinitions[2] = new ExchangeVariable_DateTime("date", "Dataset date", true);
      simpleDefinitions[3] = new ExchangeVariable_Long("user_modif", "Dataset modify user id", true);
      simpleDefinitions[4] = new ExchangeVariable_Long("id_docum", "Associated document id");
      simpleDefinitions[5] = new ExchangeVariable_Long("flag_valid", "Dataset valid flag");
      simpleDefinitions[6] = new ExchangeVariable_Long("flag_block", "Dataset block flag");
      simpleDefinitions[7] = new ExchangeVariable_String("flag_1", "Dataset Optional flag 1");
      simpleDefinitions[8] = new ExchangeVariable_String("crit_1", "Dataset Optional criteria 1");
      // The getters add this offset to their fixed position. Reordering the array above means
      // updating every getter's index.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /** Default 0-arg constructor. */
    public General() {
      // Unlike Table, General is not repeatable.
      this("General", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /*----------------------------------------------------------------------*/

    public String getPanel() throws InvalidRequest {
      // Each cast must match the variable type at that position. Here position 0 is an
      // ExchangeVariable_String, so the value is read as a String.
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
      // The stored date is converted using the user id held in the session stored for the
      // current thread.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[2 + nInitialSimpleDefinition], false),
                            ICenBdmMeaMatrixDataInsertRequest.__CenBdmMeaMatrixDataInsert__.THREAD_SESSION.get().getUser().getId());
    }
    /**
     * The check goes through the time-zone conversion, so it also needs the thread's session. Only
     * InvalidRequest is caught, so any other exception from the session lookup or the conversion
     * propagates instead of giving false.
     */
    public boolean existsDate() {
      try {
        return getDate() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * The user id is returned as sent in the request. It is not taken from the session that
     * getDate uses.
     */
    public Long getUserModif() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[3 + nInitialSimpleDefinition], false);
    }
    public boolean existsUserModif() {
      try {
        return getUserModif() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getIdDocum() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[4 + nInitialSimpleDefinition], false);
    }
    public boolean existsIdDocum() {
      try {
        return getIdDocum() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Read as a Long, like flag_block below, while flag_1 and crit_1 are read as Strings.
     */
    public Long getFlagValid() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[5 + nInitialSimpleDefinition], false);
    }
    public boolean existsFlagValid() {
      try {
        return getFlagValid() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getFlagBlock() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[6 + nInitialSimpleDefinition], false);
    }
    public boolean existsFlagBlock() {
      try {
        return getFlagBlock() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getFlag1() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[7 + nInitialSimpleDefinition], false);
    }
    public boolean existsFlag1() {
      try {
        return getFlag1() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getCrit1() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[8 + nInitialSimpleDefinition], false);
    }
    public boolean existsCrit1() {
      try {
        return getCrit1() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // End of definition of structure 'General'.

  /*------------------------------------------------------------------------*/

  /** Definition of the structure for field 'Table'. */
  public static class Table
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /*----------------------------------------------------------------------*/

    /** Constructor for the inheritor. */
    protected Table(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Table has one complex child, so ROW is always read at offset 0.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      complexDefinitions[0] = new ROW(); 
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public Table() {
      // Repeatable, so a request may hold several Table blocks, each with its own rows.
      this("Table", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /*-------------------------------------------------------*/

    public int getROWCount() throws InvalidRequest {
      // Counts only the ROW entries inside this Table instance, not across all tables.
      return readFinalStructureForRead(0 + nInitialComplexDefinition)
          .readInstanceCount();
    }

    public ROW getROW(int index) throws InvalidRequest {
      return (ROW)readFinalStructureForRead(0 + nInitialComplexDefinition)
          .readInstance(index);
    }

    public boolean existsROW() {
      try {
        // A Table with no rows gives false.
        return getROWCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /*----------------------------------------------------------------------*/

    public static class ROW
        extends ExchangeStructure3 {

      /** Index where this structure starts in parent's field array. */
      private int nInitialField;

      /** Constructor for the inheritor. */
      protected ROW(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // These are added with appendFields rather than appendSimpleDefinitions, so the ROW
        // getters index the fields array with nInitialField. COL, ROW and TABLE_NAME take the true
        // flag, and the two value fields do not.
        ExchangeVariable[] fields = new ExchangeVariable[5];
        fields[0] = new ExchangeVariable_Long("COL", "", true);
        fields[1] = new ExchangeVariable_Double("NUMERIC_VAL", "");
        fields[2] = new ExchangeVariable_Long("ROW", "", true);
        fields[3] = new ExchangeVariable_String("STRING_VAL", "");
        fields[4] = new ExchangeVariable_String("TABLE_NAME", "", true);
        nInitialField = appendFields(fields);
      }

      /** Default 0-arg constructor. */
      public ROW() {
        // Repeatable, matching Table.getROWCount and getROW(int index).
        this("ROW", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getCOL() throws InvalidRequest {
        // Example: a cell in the third row and second column of table T reads back as getROW() =
        // 3, getCOL() = 2 and getTABLENAME() = "T".
        return (Long)readFieldValue( fields[0 + nInitialField], false);
      }
      public boolean existsCOL() {
        try {
          return getCOL() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * Read as a Double, while the sibling STRING_VAL at position 3 holds a String.
       */
      public Double getNUMERICVAL() throws InvalidRequest {
        return (Double)readFieldValue( fields[1 + nInitialField], false);
      }
      public boolean existsNUMERICVAL() {
        try {
          return getNUMERICVAL() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * This returns the Long row coordinate at position 2, unlike Table.getROW(int), which
       * returns a whole ROW structure.
       */
      public Long getROW() throws InvalidRequest {
        return (Long)readFieldValue( fields[2 + nInitialField], false);
      }
      public boolean existsROW() {
        try {
          return getROW() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getSTRINGVAL() throws InvalidRequest {
        return (String)readFieldValue( fields[3 + nInitialField], false);
      }
      public boolean existsSTRINGVAL() {
        try {
          return getSTRINGVAL() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * The table name is stored on each row rather than on Table, so rows in the same Table block
       * each carry their own value.
       */
      public String getTABLENAME() throws InvalidRequest {
        return (String)readFieldValue( fields[4 + nInitialField], false);
      }
      public boolean existsTABLENAME() {
        try {
          return getTABLENAME() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

    } // End of definition of structure 'ROW'.

  } // End of definition of structure 'Table'.

} // end of interface.
