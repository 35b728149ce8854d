/*
 * Declares the typed request for regulCompPayBill: five scalar fields (fecha_alta as a Date, three
 * Longs and the Boolean lot_management) and a qualityList of quality rows that each carry one
 * Long. As in the other exchange structures, each class appends its definitions in its
 * constructor, stores the returned base index and reads fields back by base plus fixed position,
 * so definition order and getter offsets are tied together. RegulCompPayBillRequestDOMImpl builds
 * __RegulCompPayBill__, fills it from the document and forwards each interface method to it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * getLotManagement is the only method here that returns a primitive; the others return objects.
 */
public interface IRegulCompPayBillRequest extends Request, IValidable {
  QualityList getQualityList() throws InvalidRequest;
  Date getFechaAlta() throws InvalidRequest;
  Long getNComprVersion() throws InvalidRequest;
  Long getNContratosComb() throws InvalidRequest;
  Long getOptimistLock() throws InvalidRequest;
  boolean getLotManagement() throws InvalidRequest;

  /**
   * Top-level regulCompPayBill structure: simple offsets 0 to 4 are fecha_alta, n_compr_version,
   * n_contratos_comb, optimist_lock and lot_management, and complex offset 0 is QualityList.
   */
  public static class __RegulCompPayBill__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected __RegulCompPayBill__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Position in this array is the getter offset, e.g. lot_management at position 4 is read as
      // base+4. The local array shadows the inherited simpleDefinitions that the getters index.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Date("fecha_alta", "", true),
          new ExchangeVariable_Long("n_compr_version",
              "Codigo de version del compromiso", true),
          new ExchangeVariable_Long("n_contratos_comb",
              "Contrato de combustibles", true),
          new ExchangeVariable_Long("optimist_lock",
              "Optimist lock", true),
          new ExchangeVariable_Boolean("lot_management",
              "Indicador de gestión por lote", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      // QualityList is the only complex definition, so getQualityList reads offset 0, instance 0.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new QualityList()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __RegulCompPayBill__() {
      this("regulCompPayBill", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public QualityList getQualityList() throws InvalidRequest {
      return (QualityList)((QualityList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    public Date getFechaAlta() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public Long getNComprVersion() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }

    public Long getNContratosComb() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
    }

    public boolean getLotManagement() throws InvalidRequest {
      // Unlike the other getters, this one passes true to readFieldValue and unboxes the Boolean
      // with booleanValue(), so a null result would raise NullPointerException.
      return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],true)).booleanValue();
    }                                                                                                                          
  }                                                                                                                            


  /**
   * Wrapper structure qualityList holding one complex definition, Quality, whose instances are the
   * quality rows.
   */
  public static class QualityList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected QualityList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new Quality()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public QualityList() {
      // Passes bRepeatable true, the only list in these files to do so, matching repeatable="true"
      // in the dimension notes. getQualityList still reads only instance 0 of this list.
      this("qualityList", true, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Number of Quality rows; use indexes 0 up to this count minus one with getQuality.
     */
    public int getQualityCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Quality getQuality(int i) throws InvalidRequest {
      return (Quality)((Quality)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
    }

    /**
     * Single-field row holding the Long n_compromisos_calidad at base+0. Like Prize and ComprPago,
     * it is built with bRepeatable false and bMandatory true.
     */
    public static class Quality extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Quality(String strName, boolean bRepeatable,
          boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
               new ExchangeVariable_Long("n_compromisos_calidad",
                   "Codigo de calidad del compromiso", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Quality() {
        this("quality", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getNCompromisosCalidad() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
      }
    }
  }
}

/*
Dimensiones para regulCompPayBill (en el caso de solicitud):

<regulCompPayBill>
 <fecha_alta>8-3-2002 13:13:13</fecha_alta>                (s, I, 1-1)
 <n_compr_version>1</n_compr_version>                      (l, 1-1)
 <n_contratos_comb>1</n_contratos_comb>                    (l, 1-1)
 <optimist_lock>1</optimist_lock>
 <lot_management>true</lot_management>
 <qualityList repeatable="true">       (grupo de calidades)
    <quality>
      <n_compromisos_calidad>1</n_compromisos_calidad>  (s, C, 1-1)
    </quality>
  </qualityList>
</regulCompPayBill>
*/
