package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interface for the result of the service <strong>CenBdmMeaMatrixDataInsert</strong>.
 */
public interface ICenBdmMeaMatrixDataInsertResult extends Result, IValidable {

  /**
   * Stores the Tables block of the result. The implementation writes it through writeOnlyInstance.
   */
  void setTables(Tables myTables) throws InvalidResult;

  /*------------------------------------------------------------------------*/

  /** Top level structure. */
  static class __CenBdmMeaMatrixDataInsert__
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /** Session of the current thread, read by setDATE and setDATEMODIF. */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
      protected Session initialValue() {
        return new Session();
      }
    };

    /** Constructor for the inheritor. */
    protected __CenBdmMeaMatrixDataInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      complexDefinitions[0] = new Tables(); 
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public __CenBdmMeaMatrixDataInsert__() {
      this("CenBdmMeaMatrixDataInsert", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /** Stores the session of the current thread. */
    void writeSession(Session session) {
      // setDATE and setDATEMODIF read the user id from it, so it has to hold the current session
      // before those setters run.
      THREAD_SESSION.set(session);
    }

    /** Returns the session of the current thread. */
    Session readSession() {
      return THREAD_SESSION.get();
    }

    public void setTables(Tables myTables) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition)
          .writeOnlyInstance(myTables);
      // Every write in these structures is followed by updateComplexStructure or updateField. Keep
      // that pairing when adding accessors.
      updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
    }

  } // End of top level structure.

  /*------------------------------------------------------------------------*/

  /** Definition of the structure for field 'Tables'. */
  public static class Tables
      extends ExchangeStructure3 {

    /** Index where this structure starts in parent's complex structures array. */
    private int nInitialComplexDefinition;

    /*----------------------------------------------------------------------*/

    /** Constructor for the inheritor. */
    protected Tables(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      complexDefinitions[0] = new ROW(); 
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /** Default 0-arg constructor. */
    public Tables() {
      // Tables itself is not repeatable. The rows inside it are, because ROW is built with the
      // repeatable flag set.
      this("Tables", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    

    public void addROW(ROW myROW)
        throws InvalidResult {
      // Adds one ROW instance per call, then refreshes the parent's copy of the ROW definition.
      readFinalStructureForWrite(0 + nInitialComplexDefinition)
          .addInstance(myROW);
      updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
    }

    public void removeROW(int pPosition)
        throws InvalidResult {
      // pPosition indexes the rows already added. What happens on an index out of range is left to
      // removeInstance.
      readFinalStructureForWrite(0 + nInitialComplexDefinition)
          .removeInstance(pPosition);
      updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
    }

    /*----------------------------------------------------------------------*/

    public static class ROW
        extends ExchangeStructure3 {

      /** Index where this structure starts in parent's field array. */
      private int nInitialField;

      /** Constructor for the inheritor. */
      protected ROW(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Setter offsets follow this order, from CRIT_1 at 0 to VERSION at 13. Adding a column in
        // the middle shifts every later setter.
        ExchangeVariable[] fields = new ExchangeVariable[14];
        fields[0] = new ExchangeVariable_String("CRIT_1", "");
        fields[1] = new ExchangeVariable_DateTime("DATE", "");
        fields[2] = new ExchangeVariable_DateTime("DATE_MODIF", "");
        fields[3] = new ExchangeVariable_String("FLAG_1", "");
        fields[4] = new ExchangeVariable_Long("FLAG_BLOCK", "");
        fields[5] = new ExchangeVariable_Long("FLAG_VALID", "");
        fields[6] = new ExchangeVariable_Long("ID_DOCUM", "");
        fields[7] = new ExchangeVariable_Long("NODE", "");
        fields[8] = new ExchangeVariable_String("NODE_DESC", "");
        fields[9] = new ExchangeVariable_String("PANEL", "");
        fields[10] = new ExchangeVariable_String("TABLE_NAME", "");
        fields[11] = new ExchangeVariable_Long("USER_MODIF", "");
        fields[12] = new ExchangeVariable_String("USER_MODIF_DESC", "");
        fields[13] = new ExchangeVariable_Long("VERSION", "");
        nInitialField = appendFields(fields);
      }

      /** Default 0-arg constructor. */
      public ROW() {
        this("ROW", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      

      public void setCRIT1(String pCRIT1) throws InvalidResult {
        writeFieldValueObj(fields[0 + nInitialField], pCRIT1);
        updateField(fields[0 + nInitialField]);
      }

      public void setDATE(Date pDATE) throws InvalidResult {
        // Converts the date to the client zone before it is written, keyed by the user id from the
        // session of the current thread. This mirrors convertToServerDate on the request side. The
        // conversion must come before writeFieldValueObj, or the unconverted value is stored.
        pDATE = CenBdiTimeZoneHelper.getInstance().convertToClientDate(pDATE,
            ICenBdmMeaMatrixDataInsertResult.__CenBdmMeaMatrixDataInsert__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj( fields[1 + nInitialField], pDATE);
        updateField(fields[1 + nInitialField]);
      }

      public void setDATEMODIF(Date pDATEMODIF) throws InvalidResult {
        // Same conversion as setDATE, keyed by the same session user.
        pDATEMODIF = CenBdiTimeZoneHelper.getInstance().convertToClientDate(pDATEMODIF,
            ICenBdmMeaMatrixDataInsertResult.__CenBdmMeaMatrixDataInsert__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj( fields[2 + nInitialField], pDATEMODIF);
        updateField(fields[2 + nInitialField]);
      }

      public void setFLAG1(String pFLAG1) throws InvalidResult {
        writeFieldValueObj(fields[3 + nInitialField], pFLAG1);
        updateField(fields[3 + nInitialField]);
      }

      public void setFLAGBLOCK(Long pFLAGBLOCK) throws InvalidResult {
        writeFieldValueObj(fields[4 + nInitialField], pFLAGBLOCK);
        updateField(fields[4 + nInitialField]);
      }

      public void setFLAGVALID(Long pFLAGVALID) throws InvalidResult {
        writeFieldValueObj(fields[5 + nInitialField], pFLAGVALID);
        updateField(fields[5 + nInitialField]);
      }

      public void setIDDOCUM(Long pIDDOCUM) throws InvalidResult {
        writeFieldValueObj(fields[6 + nInitialField], pIDDOCUM);
        updateField(fields[6 + nInitialField]);
      }

      public void setNODE(Long pNODE) throws InvalidResult {
        writeFieldValueObj(fields[7 + nInitialField], pNODE);
        updateField(fields[7 + nInitialField]);
      }

      public void setNODEDESC(String pNODEDESC) throws InvalidResult {
        writeFieldValueObj(fields[8 + nInitialField], pNODEDESC);
        updateField(fields[8 + nInitialField]);
      }

      public void setPANEL(String pPANEL) throws InvalidResult {
        writeFieldValueObj(fields[9 + nInitialField], pPANEL);
        updateField(fields[9 + nInitialField]);
      }

      public void setTABLENAME(String pTABLENAME) throws InvalidResult {
        writeFieldValueObj(fields[10 + nInitialField], pTABLENAME);
        updateField(fields[10 + nInitialField]);
      }

      public void setUSERMODIF(Long pUSERMODIF) throws InvalidResult {
        writeFieldValueObj(fields[11 + nInitialField], pUSERMODIF);
        updateField(fields[11 + nInitialField]);
      }

      public void setUSERMODIFDESC(String pUSERMODIFDESC) throws InvalidResult {
        writeFieldValueObj(fields[12 + nInitialField], pUSERMODIFDESC);
        updateField(fields[12 + nInitialField]);
      }

      public void setVERSION(Long pVERSION) throws InvalidResult {
        writeFieldValueObj(fields[13 + nInitialField], pVERSION);
        updateField(fields[13 + nInitialField]);
      }

    } // End of definition of structure 'ROW'.

  } // End of definition of structure 'Tables'.

} // end of interface.
