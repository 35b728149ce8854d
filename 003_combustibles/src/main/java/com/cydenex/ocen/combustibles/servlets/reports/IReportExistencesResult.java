/*
 * Declares the result contract for an existences report and the nested structure tree that fills
 * it. The tree has a root named reportExistences holding one valuesList, which holds repeated
 * values rows of twenty-three scalar fields. Each nested class registers its child definitions in
 * its constructor and keeps the returned base index. Every setter then writes at that base plus a
 * fixed offset and calls the matching update method for the same definition. The public
 * no-argument constructors give each node its default name and attach a
 * StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Implementations combine the Result and IValidable contracts, and the only operation added here
 * is attaching a whole ValuesList to the result.
 */
public interface IReportExistencesResult extends Result,IValidable {
 public void setValuesList(ValuesList myValuesList) throws InvalidResult;

 /**
  * Root node of the report: its only complex child definition is the ValuesList, and it declares
  * no scalar fields here.
  */
 @SuppressWarnings({"unchecked"})
 public static class __ReportExistences__ extends ExchangeStructure3 {
    // The name and flags go straight to ExchangeStructure3. The value returned by
    // appendComplexDefinitions becomes the base index, and setValuesList reaches the ValuesList at
    // base + 0.
    protected __ReportExistences__(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      // This local array only feeds appendComplexDefinitions; setValuesList indexes the
      // complexDefinitions field, not this local.
      ExchangeStructure  complexDefinitions[]= {
         new ValuesList()
      };
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    // Default root: named reportExistences, neither repeatable nor mandatory, with a nude arranger
    // attached once the definitions exist.
    public __ReportExistences__() {
      this("reportExistences",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

   // The field is static, so one Session is shared by every instance of this class, and
   // writeSession swaps it for all of them at once.
   static Session SESSION= new Session() {
      protected Session initialValue() { return new Session(); }
   };
   void writeSession(Session session) { SESSION= session; }
   Session readSession() { return SESSION; }

    // Uses writeOnlyInstance on the non-repeatable valuesList slot, where ValuesList uses
    // addInstance for its repeatable rows. It then refreshes that same definition.
    public void setValuesList(ValuesList myValuesList) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition +0).writeOnlyInstance(myValuesList);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
    }

      // Base index returned by appendComplexDefinitions; offset 0 from it is the ValuesList slot.
      private int nInitialComplexDefinition;
   }

 /**
  * Container node named valuesList, whose only child definition is the repeatable Values row.
  */
 @SuppressWarnings({"unchecked"})
 public static class ValuesList extends ExchangeStructure3 {
    protected ValuesList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure  complexDefinitions[]= {
         new Values()
      };
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public ValuesList() {
      this("valuesList",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    // Appends one row through addInstance on the Values slot (base + 0), then updates that
    // definition. Rows can be added repeatedly because the Values constructor passes repeatable
    // true.
    public void addValues(Values myValues) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition +0).addInstance(myValues);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
    }

    // Removes the row at position nWhere from the same base + 0 slot and refreshes the definition.
    public void removeValues(int nWhere) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition +0).removeInstance(nWhere);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
    }

      private int nInitialComplexDefinition;
   // One report row. The field order in simpleDefinitions fixes the setter offsets: setCodCentral
   // uses base + 0 and setValVentas uses base + 22. Inserting or reordering a definition therefore
   // means renumbering every setter after it.
   public static class Values extends ExchangeStructure3 {
    protected Values(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      // Only codCentral and codTipoCombustible are built with the extra true argument, and the
      // rest use the two-argument constructor. Codes and numMes are Long, the two observaciones
      // fields are String, and every quantity and valuation is Double.
      ExchangeVariable  simpleDefinitions[]= {
        new ExchangeVariable_Long("codCentral","Identificador de la central",true),
        new ExchangeVariable_Long("codTipoCombustible","Tipo combustible",true),
        new ExchangeVariable_Long("codSubtipoCombustible","Subtipo combustible"),
        new ExchangeVariable_Long("nCombustible","Combustible"),
        new ExchangeVariable_Long("codUnidadExist","Unidad de existencias"),
        new ExchangeVariable_String("observacionesAnio","Observaciones del año"),
        new ExchangeVariable_Double("participacion","Participacion de UF en la central"),
        new ExchangeVariable_Long("numMes","Número de mes"),
        new ExchangeVariable_String("observacionesMes","Observaciones del mes"),
        new ExchangeVariable_Double("cantExistencias","Cantidad en existencias"),
        new ExchangeVariable_Double("valExistencias","Valoracion de existencias"),

        new ExchangeVariable_Double("cantExist","SCI-51452 Cantidad en existencias"),
        new ExchangeVariable_Double("valExist","SCI-51452 Valoracion de existencias"),
        new ExchangeVariable_Double("cantRegulExist","SCI-51452  Cantidad de Regularizaciones de existencias"),
        new ExchangeVariable_Double("valRegulExist","SCI-51452 Valoracion de Regularizaciones de existencias"),

        new ExchangeVariable_Double("cantCompras","Cantidad compras"),
        new ExchangeVariable_Double("valCompras","Valoración compras"),
        new ExchangeVariable_Double("cantConsumos","Cantidad consumos"),
        new ExchangeVariable_Double("valConsumos","Valoracion consumos"),
        new ExchangeVariable_Double("cantExpediciones","Cantidad expedicines"),
        new ExchangeVariable_Double("valExpediciones","Valoracion expediciones"),
        new ExchangeVariable_Double("cantVentas","Cantidad ventas"),
        new ExchangeVariable_Double("valVentas","Valoracion ventas")
      };
      // All setters below index from the base returned here, not from zero.
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public Values() {
      // Default row named values with repeatable true, which is what lets ValuesList hold several
      // of them.
      this("values",true,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Each setter writes its boxed value into the definition at base + a fixed offset, then calls
     * updateSimpleStructure on that same definition. Both calls must name the same index, or one
     * field is written while a different one is refreshed. A null argument is passed to
     * writeFieldValueObj unchanged.
     */
    public void setCodCentral(Long myCodCentral) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0],myCodCentral);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
    }

    public void setCodTipoCombustible(Long myCodTipoCombustible) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1],myCodTipoCombustible);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
    }

    public void setCodSubtipoCombustible(Long myCodSubtipoCombustible) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2],myCodSubtipoCombustible);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
    }

    public void setNCombustible(Long myNCombustible) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +3],myNCombustible);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +3]);
    }

    public void setCodUnidadExist(Long myCodUnidadExist) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +4],myCodUnidadExist);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +4]);
    }

    public void setObservacionesAnio(String myObservacionesAnio) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +5],myObservacionesAnio);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +5]);
    }

    public void setParticipacion(Double myParticipacion) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +6],myParticipacion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +6]);
    }

    public void setNumMes(Long myNumMes) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +7],myNumMes);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +7]);
    }

    public void setObservacionesMes(String myObservacionesMes) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +8],myObservacionesMes);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +8]);
    }

    public void setCantExistencias(Double myCantExistencias) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +9],myCantExistencias);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +9]);
    }

    public void setValExistencias(Double myValExistencias) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +10],myValExistencias);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +10]);
    }

    /**
     * Offsets 11 to 14 follow valExistencias (10) in declaration order: cantExist, valExist,
     * cantRegulExist, valRegulExist.
     */
    public void setCantExist(Double myCantExist) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +11],myCantExist);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +11]);
      }

      public void setValExist(Double myValExist) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +12],myValExist);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +12]);
      }

      public void setCantRegulExist(Double myCantRegulExist) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +13],myCantRegulExist);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +13]);
      }

      public void setValRegulExist(Double myValRegulExist) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +14],myValRegulExist);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +14]);
      }

    /**
     * cantCompras through valVentas occupy offsets 15 to 22, with each cant field directly before
     * its val field.
     */
    public void setCantCompras(Double myCantCompras) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +15],myCantCompras);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +15]);
    }

    public void setValCompras(Double myValCompras) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +16],myValCompras);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +16]);
    }

    public void setCantConsumos(Double myCantConsumos) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +17],myCantConsumos);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +17]);
    }

    public void setValConsumos(Double myValConsumos) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +18],myValConsumos);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +18]);
    }

    public void setCantExpediciones(Double myCantExpediciones) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +19],myCantExpediciones);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +19]);
    }

    public void setValExpediciones(Double myValExpediciones) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +20],myValExpediciones);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +20]);
    }

    public void setCantVentas(Double myCantVentas) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +21],myCantVentas);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +21]);
    }

    public void setValVentas(Double myValVentas) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +22],myValVentas);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +22]);
    }

      /**
       * Base index from appendSimpleDefinitions; it is set once in the constructor and only read
       * afterwards.
       */
      private int nInitialSimpleDefinition;
   }
  }
}
