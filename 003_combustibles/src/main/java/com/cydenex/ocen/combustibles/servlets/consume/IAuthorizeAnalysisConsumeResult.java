/*
 * Declares the result contract for authorizing analysis consumption, and the structures that build
 * its response. A root structure holds one ConsumesContabilizedList, which collects
 * ConsumeContabilized entries of five fields. These classes expose only setters, add and remove
 * methods, with no readers. Each locates its slot by the index returned when definitions were
 * appended plus a fixed offset, writes into it, and then calls the update method on that same
 * definition. Entries are filled through their setters, added to the list, and the list is handed
 * to the root setter.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAuthorizeAnalysisConsumeResult extends Result, IValidable
{
  /**
   * Implementations attach the built list to the result and may fail with InvalidResult.
   */
  public void setConsumesContabilizedList(ConsumesContabilizedList consumesContabilizedList) throws InvalidResult;

  static class __AuthorizeAnalysisConsume__ extends ExchangeStructure
  {
      private int nInitialComplexDefinition;

      protected __AuthorizeAnalysisConsume__(String strName, boolean bRepeatable, boolean bMandatory)
      {
          super(strName, bMandatory, bRepeatable);

          // The single complex child sits at offset 0, which setConsumesContabilizedList
          // hardcodes.
          ExchangeStructure[] complexDefinitions = {new ConsumesContabilizedList()};
          this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }

      public __AuthorizeAnalysisConsume__()
			{
          this("authorizeAnalysisConsume", false, false);
          this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setConsumesContabilizedList(ConsumesContabilizedList consumesContabilizedList) throws InvalidResult
      {
          // writeOnlyInstance sets the slot's one instance, unlike addInstance in the list class.
          // The update call that follows uses the same index expression, so both must change
          // together if the offset moves.
          this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(consumesContabilizedList);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
  }

  static class ConsumesContabilizedList extends ExchangeStructure
  {
      private int nInitialComplexDefinition;

      protected ConsumesContabilizedList(String strName, boolean bRepeatable, boolean bMandatory)
      {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] complexDefinitions = {new ConsumeContabilized()};
          this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }

      public ConsumesContabilizedList()
      {
          // Passed as neither repeatable nor mandatory, whereas the request-side list constructors
          // pass repeatable true.
          this("consumesContabilizedList", false, false);
          this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void addConsumeContabilized(ConsumeContabilized consumeContabilized) throws InvalidResult
      {
          // Adds one more ConsumeContabilized to the slot at offset 0, then updates that slot's
          // definition, as every write here does.
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(consumeContabilized);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

     public void removeConsumeContabilized(int n) throws InvalidResult
      {
          // Removes the instance at position n from the same slot that addConsumeContabilized
          // fills, then refreshes its definition the same way.
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
          this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public static class ConsumeContabilized extends ExchangeStructure
      {
          private int nInitialSimpleDefinition;

          protected ConsumeContabilized(String strName, boolean bRepeatable, boolean bMandatory)
          {
              super(strName, bMandatory, bRepeatable);

              // The setters below hardcode these five positions, +0 to +4: nConsumos, codConsumo,
              // numAnalisisPendientesRegularizaciones, numAnalisisPendientesMesCerrado and
              // numAnalisisAutorizados. codConsumo is the only String among them.
              ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("nConsumos", "n_consumos", true),
                                                      new ExchangeVariable_String("codConsumo", "codigo del consumo", true),
                                                      new ExchangeVariable_Long("numAnalisisPendientesRegularizaciones", "numero de analisis pendientes por regularizaciones", true),
                                                      new ExchangeVariable_Long("numAnalisisPendientesMesCerrado", "numero de analisis pendientes por mes cerrado", true),
                                                      new ExchangeVariable_Long("numAnalisisAutorizados", "numero de analisis autorizados", true)};
              this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
          }

          public ConsumeContabilized()
         	{
              // Built as not repeatable but mandatory, by this constructor's parameter order.
              this("consumeContabilized", false, true);
              this.writeArranger(new StructureArrangerNudeImpl(this));
          }

          public void setNConsumos(long nConsumos) throws InvalidResult
          {
              // The primitive long is boxed into a Long before the write, because
              // writeFieldValueObj takes the value as an object.
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], new Long(nConsumos));
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
          }

          public void setCodConsumo(String codConsumo) throws InvalidResult
          {
              // Offset +1 matches codConsumo's second place in the definition array; the String is
              // written without boxing.
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], codConsumo);
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
          }

          public void setNumAnalisisPendientesRegularizaciones(long numAnalisisPendientesRegularizaciones) throws InvalidResult
          {
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], new Long(numAnalisisPendientesRegularizaciones));
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
          }

          public void setNumAnalisisPendientesMesCerrado(long numAnalisisPendientesMesCerrado) throws InvalidResult
          {
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], new Long(numAnalisisPendientesMesCerrado));
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
          }

          public void setNumAnalisisAutorizados(long numAnalisisAutorizados) throws InvalidResult
          {
              this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], new Long(numAnalisisAutorizados));
              // With an append base of 0, this last setter writes simpleDefinitions[4].
              this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
          }
      }
  }
}
