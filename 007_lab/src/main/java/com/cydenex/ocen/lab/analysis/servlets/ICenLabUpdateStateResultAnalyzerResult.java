/*
 * Builds a nested result structure with a Long "Result" field and a ListError child, where
 * ListError holds DataError entries and each DataError holds two string fields. Each constructor
 * appends its field definitions to the inherited definition arrays and keeps the returned start
 * index. Setters add fixed offsets to that index to reach their own entries. Each setter writes
 * the value first and then passes the same definition to the matching update call.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabUpdateStateResultAnalyzerResult extends Result, IValidable {
  public void setListError(ListError aListError) throws InvalidResult;
  public void setResult(Long aResult) throws InvalidResult;

  public static class __CenLabUpdateStateResultAnalyzer__ extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Parameters arrive as repeatable then mandatory, but they are handed to the superclass as
     * mandatory then repeatable, so keep this order when calling or extending it.
     */
    protected __CenLabUpdateStateResultAnalyzer__(String strName, boolean bRepeatable, boolean bMandatory){
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable []simpleDefinitions =
        {
          new ExchangeVariable_Long("Result", "1 si es correcto y 0 si hay algun error", true),
        };
        // The returned index is where "Result" sits in the inherited simpleDefinitions array, so
        // setResult uses offset 0 from it; the local array shadows that field only inside this
        // constructor.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure []complexDefinitions = {new ListError()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenLabUpdateStateResultAnalyzer__() {
      this("CenLabUpdateStateResultAnalyzer", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setListError(ListError aListError) throws InvalidResult{
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(aListError);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void setResult(Long aResult) throws InvalidResult{
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], aResult);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }


  }

  public static class ListError extends ExchangeStructure{
    private int nInitialComplexDefinition;
    protected ListError(String strName, boolean bRepeatable, boolean bMandatory){
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure []complexDefinitions = {new DataError()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public ListError() {
      this("ListError", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void addDataError(DataError aDataError) throws InvalidResult{
      // Both addDataError and removeDataError reach the single DataError definition at offset 0
      // from the index stored in the constructor.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(aDataError);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeDataError(int nIndex) throws InvalidResult{
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }


    public static class DataError extends ExchangeStructure{
      private int nInitialSimpleDefinition;
      protected DataError(String strName, boolean bRepeatable, boolean bMandatory){
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable []simpleDefinitions =
          {
            new ExchangeVariable_String("cod_analysis_end", "C\u00f3digo del analisis que se ha podido cambiar su estado"),
            new ExchangeVariable_String("des_error", "descripci\u00f3n del error para mostrar al usuario"),
          };
          // Offsets follow the array order: 0 is cod_analysis_end and 1 is des_error, so
          // reordering the array would make the two setters write each other's field.
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public DataError() {
        // Passes false for bRepeatable and true for bMandatory, which the protected constructor
        // forwards to the superclass in swapped order.
        this("DataError", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setCodAnalysisEnd(String strCodAnalysisEnd) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], strCodAnalysisEnd);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setDesError(String strDesError) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strDesError);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }


    }


  }

}
