/*
 * Defines the request tree CenBdiGetRTISMeasuresInput > Request_Node > Reading_Request as nested
 * exchange structures. Each Reading_Request carries a measure code, tagname, periodicity, start
 * and end date strings and an optional-looking period count. Each level registers its children or
 * simple variables in its constructor and keeps the returned index as a base for fixed-offset
 * access. Request_Node exposes its Reading_Request entries by count and position, by add and
 * remove, and by an iterator that reads the live count on every step. Only the public constructors
 * install the StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import java.util.Iterator;

/**
 * Request contract whose getter and setter match those on the root structure class. toResult is
 * declared for implementers to turn the request into a Result.
 */
public interface ICenBdiGetRTISMeasuresInputExtendedRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public RequestNode getRequestNode() throws isf.servlets.InvalidRequest;

    public void setRequestNode(RequestNode requestNode) throws isf.servlets.InvalidResult;

  /** Converts current instance into Result instance. */
    public isf.servlets.Result toResult() throws isf.servlets.InvalidResult;

  static class __CenBdiGetRTISMeasuresInput__
      extends isf.servlets.ExchangeStructure {
    /**
     * Base index from appendComplexDefinitions. Request_Node sits at offset 0 from it.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiGetRTISMeasuresInput__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new RequestNode()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiGetRTISMeasuresInput__() {
      this("CenBdiGetRTISMeasuresInput", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public RequestNode getRequestNode()
        throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the Request_Node definition and casts it. Only the first instance is
      // returned, even though Request_Node is constructed with the repeatable flag.
      return (RequestNode) (RequestNode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public void setRequestNode(RequestNode Request_Node)
        throws isf.servlets.InvalidResult {
      // Writes the node as the only instance and then updates the same definition, so both calls
      // must use the same index.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Request_Node);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class RequestNode
      extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;

    protected RequestNode(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new ReadingRequest()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public RequestNode() {
      // Registered under the exchange name Request_Node, with the flags true, false in this
      // constructor's repeatable, mandatory order.
      this("Request_Node", true, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /**
     * Number of Reading_Request instances currently held. The iterator calls this on every step,
     * so adding or removing entries during iteration changes where it stops.
     */
    public int getReadingRequestCount()
        throws isf.servlets.InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();

    }

    public ReadingRequest getReadingRequest(int nPos)
        throws isf.servlets.InvalidRequest {
      // nPos is zero-based. Range checking is left to readInstance, and the result is cast to
      // ReadingRequest.
      return (ReadingRequest) (ReadingRequest) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
    }

    public void addReadingRequest(ReadingRequest Reading_Request)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Reading_Request);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

    }

    public void removeReadingRequest(int nPos)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Each call returns a new iterator that starts at position 0 over this node.
     */
    public Iterator getReadingRequestIterator() {
      return new ReadingRequestIterator(this);
    }

    /**
     * Raw Iterator over this node's Reading_Request entries, working by index rather than on a
     * copy.
     */
    public class ReadingRequestIterator
        implements
        Iterator {
      /**
       * Index of the next entry to return. It equals the number of entries already returned minus
       * any removed through remove().
       */
      private int nActualPos = 0;
      private RequestNode oContainer = null;

      protected ReadingRequestIterator(RequestNode oContainer) {
        this.oContainer = oContainer;
        nActualPos = 0;
      }

      /**
       * True only while the position is within 0 and the live count. A failure reading the count
       * is rethrown as IllegalStateException.
       */
      public boolean hasNext() {
        try {
          if (nActualPos >= oContainer.getReadingRequestCount() ||
              nActualPos < 0) {
            return false;
          }
          else {
            return true;
          }
        }
        catch (isf.servlets.InvalidRequest ir) {
          throw new IllegalStateException(ir.getMessage());
        }
      }

      /**
       * Throws NoSuchElementException past the end, and also when reading the count or the entry
       * fails, carrying that error's message.
       */
      public Object next() {
        try {
          if (nActualPos >= oContainer.getReadingRequestCount() ||
              nActualPos < 0) {
            throw new java.util.NoSuchElementException();
          }
          else {
            // Returns the entry at the current position and then advances. For example, at
            // position 2 it returns entry 2 and leaves the position at 3.
            return oContainer.getReadingRequest(nActualPos++);
          }
        }
        catch (isf.servlets.InvalidRequest ir) {
          throw new java.util.NoSuchElementException(ir.getMessage());
        }
      }

      /**
       * Removes the entry most recently returned by next and steps the position back, so the entry
       * that moves into its slot is not skipped.
       */
      public void remove() {
        try {
          if (nActualPos <= 0) {
            throw new java.util.NoSuchElementException();
          }
          else {
            // Pre-decrement: after next returned entry 2 the position is 3, so entry 2 is removed
            // and the position becomes 2, where the former entry 3 now sits. With the position at
            // 0 the method throws NoSuchElementException instead.
            oContainer.removeReadingRequest(--nActualPos);
          }
        }
        catch (isf.servlets.InvalidResult ir) {
          throw new IllegalStateException(ir.getMessage());
        }
      }

    }

    /**
     * One measure-reading request, made of six simple variables.
     */
    public static class ReadingRequest
        extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected ReadingRequest(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        // Array order fixes the accessor offsets 0 to 5: Measure_Code, Tagname, Periodicity,
        // Initial_Date, End_Date, Num_Periods. All but Num_Periods are built with the extra true
        // argument. The dates travel as strings, not Date values.
        isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("Measure_Code", "Code within OCEN System for requested Signal.", true),
          new isf.servlets.ExchangeVariable_String("Tagname", "Tagname for requested Signal within RTIS System.", true),
          new isf.servlets.ExchangeVariable_Long("Periodicity", "Measure Frequency", true),
          new isf.servlets.ExchangeVariable_String("Initial_Date", "Starting Date for values search.", true),
          new isf.servlets.ExchangeVariable_String("End_Date", "Ending Date for values search.", true),
          new isf.servlets.ExchangeVariable_Long("Num_Periods", "Number of values within the search interval.")
        };

        nInitialSimpleDefinition =
          appendSimpleDefinitions(simpleDefinitions);
      }

      public ReadingRequest() {
        this("Reading_Request", true, true);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public long getMeasureCode()
          throws isf.servlets.InvalidRequest {
        // The primitive getters pass true to readFieldValue and unbox the Long it returns.
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
      }

      public void setMeasureCode(long Measure_Code)
          throws isf.servlets.InvalidResult {
        // The primitive argument is boxed into a Long before writing, and the same definition is
        // then refreshed with updateSimpleStructure.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(Measure_Code));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public String getTagname()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public void setTagname(String Tagname)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Tagname);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public long getPeriodicity()
          throws isf.servlets.InvalidRequest {
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
      }

      public void setPeriodicity(long Periodicity)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(Periodicity));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public String getInitialDate()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public void setInitialDate(String Initial_Date)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], Initial_Date);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public String getEndDate()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public void setEndDate(String End_Date)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], End_Date);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      /**
       * Unlike the other numeric getters, this one passes false and returns the Long object
       * without unboxing it.
       */
      public Long getNumPeriods()
          throws isf.servlets.InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }

      public void setNumPeriods(Long Num_Periods)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], Num_Periods);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

    }

  }

};
