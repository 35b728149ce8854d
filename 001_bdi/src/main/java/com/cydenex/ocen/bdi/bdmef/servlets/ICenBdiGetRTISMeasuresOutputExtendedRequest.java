/*
 * Defines the output tree CenBdiGetRTISMeasuresOutput > Result_Node > Result_Value as nested
 * exchange structures. Each Result_Value carries six string fields: measure code, tagname,
 * timestamp, calendar offset, value and accuracy flag. The construction, base-index and setter
 * patterns are those of the matching input request tree. Result_Node gives access to its values by
 * count, position, add/remove and an index-based iterator that rereads the live count on each
 * step. Although named as a request, the interface also declares toResult for conversion into a
 * Result.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import java.util.Iterator;

public interface ICenBdiGetRTISMeasuresOutputExtendedRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public ResultNode getResultNode() throws isf.servlets.InvalidRequest;

    public void setResultNode(ResultNode resultNode) throws isf.servlets.InvalidResult;

  /** Converts current instance into Result instance. */
    public isf.servlets.Result toResult() throws isf.servlets.InvalidResult;

  /**
   * Root holding a single Result_Node at offset 0 from the base index stored by its constructor.
   */
  static class __CenBdiGetRTISMeasuresOutput__
      extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiGetRTISMeasuresOutput__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new ResultNode()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiGetRTISMeasuresOutput__() {
      this("CenBdiGetRTISMeasuresOutput", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public ResultNode getResultNode()
        throws isf.servlets.InvalidRequest {
      // Returns only instance 0 of the Result_Node definition, cast to ResultNode.
      return (ResultNode) (ResultNode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public void setResultNode(ResultNode Result_Node)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Result_Node);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  /**
   * Node holding the list of Result_Value entries.
   */
  public static class ResultNode
      extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ResultNode(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new ResultValue()
      };

      nInitialComplexDefinition =
        appendComplexDefinitions(complexDefinitions);
    }

    public ResultNode() {
      // Built with the name Result_Node and the flags true, false in this constructor's
      // repeatable, mandatory order.
      this("Result_Node", true, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public int getResultValueCount()
        throws isf.servlets.InvalidRequest {
      // Live count of Result_Value instances. hasNext and next call it on every step rather than
      // caching it.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();

    }

    public ResultValue getResultValue(int nPos)
        throws isf.servlets.InvalidRequest {
      return (ResultValue) (ResultValue) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
    }

    public void addResultValue(ResultValue Result_Value)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Result_Value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

    }

    public void removeResultValue(int nPos)
        throws isf.servlets.InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * A fresh iterator starting at position 0 on each call.
     */
    public Iterator getResultValueIterator() {
      return new ResultValueIterator(this);
    }

    /**
     * Index-based raw Iterator over the node's values, with the same position rules as the input
     * request's iterator.
     */
    public class ResultValueIterator
        implements
        Iterator {
      /**
       * Next index to return. remove() moves it back by one so it stays aligned after a deletion.
       */
      private int nActualPos = 0;
      private ResultNode oContainer = null;

      protected ResultValueIterator(ResultNode oContainer) {
        this.oContainer = oContainer;
        nActualPos = 0;
      }

      /**
       * False once the position reaches the live count. A read failure is turned into
       * IllegalStateException.
       */
      public boolean hasNext() {
        try {
          if (nActualPos >= oContainer.getResultValueCount() ||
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
       * Past the end, or when a read fails, the method throws NoSuchElementException, passing on
       * the read error's message in the second case.
       */
      public Object next() {
        try {
          if (nActualPos >= oContainer.getResultValueCount() ||
              nActualPos < 0) {
            throw new java.util.NoSuchElementException();
          }
          else {
            // Post-increment: the value at the current index is returned and the position moves
            // one ahead.
            return oContainer.getResultValue(nActualPos++);
          }
        }
        catch (isf.servlets.InvalidRequest ir) {
          throw new java.util.NoSuchElementException(ir.getMessage());
        }
      }

      /**
       * Deletes the value most recently returned by next. With the position at 0 nothing has been
       * returned, and NoSuchElementException is thrown.
       */
      public void remove() {
        try {
          if (nActualPos <= 0) {
            throw new java.util.NoSuchElementException();
          }
          else {
            // Decrementing first targets the last returned index and leaves the position on the
            // entry that shifts into it. For example, position 1 removes entry 0, and the next
            // call to next returns the former entry 1.
            oContainer.removeResultValue(--nActualPos);
          }
        }
        catch (isf.servlets.InvalidResult ir) {
          throw new IllegalStateException(ir.getMessage());
        }
      }

    }

    /**
     * One returned reading. Every field is a String, including Measure_Code, which is a Long in
     * the input request.
     */
    public static class ResultValue
        extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected ResultValue(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        // Order fixes the accessor offsets 0 to 5. Measure_Code, Timestamp and Value are built
        // with the extra true argument, the other three without it.
        isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_String("Measure_Code", ".", true),
          new isf.servlets.ExchangeVariable_String("Tagname", "Tagname for requested Signal within RTIS System."),
          new isf.servlets.ExchangeVariable_String("Timestamp", "Timestamp for this value.", true),
          new isf.servlets.ExchangeVariable_String("Calendar_Offset", "Indicates wether Saving Day-Light Time or not."),
          new isf.servlets.ExchangeVariable_String("Value", "", true),
          new isf.servlets.ExchangeVariable_String("Accuracy_Flag", "Flag indicates Accuracy of Value.")
        };

        nInitialSimpleDefinition =
          appendSimpleDefinitions(simpleDefinitions);
      }

      public ResultValue() {
        // Registered as Result_Value with the flags false, true in this constructor's repeatable,
        // mandatory order.
        this("Result_Value", false, true);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /**
       * All getters here pass false to readFieldValue and cast the result to String, so none of
       * them unboxes.
       */
      public String getMeasureCode()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      /**
       * Each setter writes the string into its field and then calls updateSimpleStructure on that
       * same field.
       */
      public void setMeasureCode(String Measure_Code)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Measure_Code);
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

      public String getTimestamp()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public void setTimestamp(String Timestamp)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Timestamp);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public String getCalendarOffset()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public void setCalendarOffset(String Calendar_Offset)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], Calendar_Offset);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public String getValue()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public void setValue(String Value)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], Value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public String getAccuracyFlag()
          throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }

      public void setAccuracyFlag(String Accuracy_Flag)
          throws isf.servlets.InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], Accuracy_Flag);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

    }

  }

};
