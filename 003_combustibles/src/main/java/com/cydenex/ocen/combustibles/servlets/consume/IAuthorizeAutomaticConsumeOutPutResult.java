/*
 * Declares the result contract for automatic consumption authorization output, and the structures
 * that build it. A root structure holds one ResultAddAnalysisList, which gathers ResultAddAnalysis
 * entries of two String fields, nConsumos and desError. Each setter or list operation finds its
 * slot by the stored append index plus a fixed offset, writes to it, and then calls the update
 * method for that same definition. Offsets must therefore match the order of the definition
 * arrays.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAuthorizeAutomaticConsumeOutPutResult extends Result, IValidable
{
  /**
   * Implementations attach the built list to the result and may fail with InvalidResult.
   */
  public void setResultAddAnalysisList(ResultAddAnalysisList resultAddAnalysisList) throws InvalidResult;

  static class __AuthorizeAutomaticConsumeOutPut__ extends ExchangeStructure
  {
      private int nInitialComplexDefinition;

      protected __AuthorizeAutomaticConsumeOutPut__(String strName, boolean bRepeatable, boolean bMandatory)
      {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] complexDefinitions = {new ResultAddAnalysisList()};
          this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }

      public __AuthorizeAutomaticConsumeOutPut__()
			{
          this("authorizeAutomaticConsumeOutPut", false, false);
          this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setResultAddAnalysisList(ResultAddAnalysisList resultAddAnalysisList) throws InvalidResult
      {
          // Replaces the single instance of the list slot rather than adding to it, then updates
          // the same definition.
          this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(resultAddAnalysisList);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
  }

  static class ResultAddAnalysisList extends ExchangeStructure
  {
      private int nInitialComplexDefinition;

      protected ResultAddAnalysisList(String strName, boolean bRepeatable, boolean bMandatory)
      {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] complexDefinitions = {new ResultAddAnalysis()};
          this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }

      public ResultAddAnalysisList()
      {
          // Created as neither repeatable nor mandatory by the superclass call's swapped argument
          // order.
          this("resultAddAnalysisList", false, false);
          this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void addResultAddAnalysis(ResultAddAnalysis resultAddAnalysis) throws InvalidResult
      {
          // Each call appends one ResultAddAnalysis to the repeated slot at offset 0.
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(resultAddAnalysis);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

     public void removeResultAddAnalysis(int n) throws InvalidResult
      {
          // n selects which already-added instance to drop from that same slot.
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public static class ResultAddAnalysis extends ExchangeStructure
      {
          private int nInitialSimpleDefinition;

          protected ResultAddAnalysis(String strName, boolean bRepeatable, boolean bMandatory)
          {
              super(strName, bMandatory, bRepeatable);

              // Both fields use the two-argument ExchangeVariable_String constructor, unlike the
              // three-argument definitions elsewhere in this package. nConsumos is a String here,
              // while the ConsumeContabilized field of the same name is a Long.
              ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("nConsumos", "Clave primaria de CEMCMB_CONSUMOS del consumo autorizado"),
                                                      new ExchangeVariable_String("desError", "Descripción del error en el alta del análisis, si lo hubiera")};
              this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
          }

          public ResultAddAnalysis()
         	{
              this("resultAddAnalysis", false, true);
              this.writeArranger(new StructureArrangerNudeImpl(this));
          }

          public void setNConsumos(String nConsumos) throws InvalidResult
          {
              // Offset +0 writes nConsumos and +1 writes desError; with an append base of 0 these
              // are simpleDefinitions[0] and [1].
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nConsumos);
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
          }

          public void setDesError(String desError) throws InvalidResult
          {
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], desError);
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
          }
      }
  }
}
