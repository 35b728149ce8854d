/*
 * Declares the typed request for the newRegPrizeComprBill exchange: a top-level structure with
 * eight scalar fields (five Long keys and three Dates) and two nested lists, one of prize rows and
 * one of ComprPago rows. Each structure class appends its field definitions in its constructor and
 * keeps the base index that the append call returns. Every getter reads back by that base plus a
 * fixed position, so the order of each definition array and the getter offsets must change
 * together. NewRegPrizeComprBillRequestDOMImpl builds __NewRegPrizeComprBill__, swaps in a DOM
 * arranger, fills it from the document and forwards every interface getter to it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Every getter may throw InvalidRequest; the DOM implementation answers each one by calling the
 * same-named getter on __NewRegPrizeComprBill__.
 */
public interface INewRegPrizeComprBillRequest extends Request, IValidable {
  ListPrizes getListPrizes() throws InvalidRequest;
  ListComprPago getListComprPago() throws InvalidRequest;
  Long getNContratosComb() throws InvalidRequest;
  Long getNContratos() throws InvalidRequest;
  Long getNConceptosMarco() throws InvalidRequest;
  Long getNUnidadSumin() throws InvalidRequest;
  Long getNPeticionesComb() throws InvalidRequest;
  Date getFechaDesde() throws InvalidRequest;
  Date getFechaHasta() throws InvalidRequest;
  Date getFechaAlta() throws InvalidRequest;



  /**
   * Top-level structure named newRegPrizeComprBill. It holds the scalar fields directly and each
   * list as one complex definition, so a list object is always reached as instance 0 of its
   * definition.
   */
  static class __NewRegPrizeComprBill__ extends ExchangeStructure {
    /**
     * Base index returned by appendSimpleDefinitions; the getters add 0 to 7 to it, following the
     * order of the definition array in the constructor.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index for the complex definitions: +0 is ListPrizes and +1 is ListComprPago, as fixed
     * by the order of the array appended below.
     */
    private int nInitialComplexDefinition;



    protected __NewRegPrizeComprBill__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      // The superclass receives the flags in the order mandatory then repeatable, the opposite of
      // this constructor's parameters, so Prize's this("prize", false, true) arrives as
      // super("prize", true, false).
      super(strName, bMandatory, bRepeatable);

      // This local array shadows the inherited simpleDefinitions only inside the constructor; the
      // getters index the inherited field. Position here is the getter offset, e.g. fecha_hasta at
      // position 6 is read as base+6. n_peticiones_comb alone uses the two-argument constructor
      // and carries no 1-1 mark in the dimension notes.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_Long("n_contratos_comb",
                "clave del contrato de combustibles", true),
            new ExchangeVariable_Long("n_contratos",
                "clave del contrato de combustibles", true),
            new ExchangeVariable_Long("n_conceptos_marco",
                "clave de concepto marco", true),
            new ExchangeVariable_Long("n_unidad_sumin",
                "clave de unidad de suministro", true),
            new ExchangeVariable_Long("n_peticiones_comb",
                "clave primaria de peticion"),
            new ExchangeVariable_Date("fecha_desde", "fecha desde", true),
            new ExchangeVariable_Date("fecha_hasta", "fecha hasta", true),
            new ExchangeVariable_Date("fecha_alta", "fecha alta", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Appending ListPrizes before ListComprPago is what makes their getters use offsets 0 and 1.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
             new ListPrizes(),                            
             new ListComprPago()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Public constructor used by the DOM implementations: element name newRegPrizeComprBill, both
     * flags false, and a StructureArrangerNudeImpl that those implementations then replace with a
     * StructureArrangerDOMImpl.
     */
    public __NewRegPrizeComprBill__() {
      this("newRegPrizeComprBill", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


                                                                                                                               
    /**
     * Reads instance 0 of the ListPrizes definition; the separate prize rows are then reached
     * through ListPrizes.getPrizeCount and getPrize.
     */
    public ListPrizes getListPrizes() throws InvalidRequest {                                                                          
      return (ListPrizes)((ListPrizes)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));           
    }                                                                                                                          
                                                                                                                               
    public ListComprPago getListComprPago() throws InvalidRequest {
      return (ListComprPago)((ListComprPago)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }

    /**
     * Each scalar getter casts the value read from its definition to that definition's type;
     * base+0 is the ExchangeVariable_Long n_contratos_comb, so the Long cast matches it.
     */
    public Long getNContratosComb() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Long getNContratos() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public Long getNConceptosMarco() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public Long getNUnidadSumin() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    /**
     * base+4 is n_peticiones_comb, the one top-level field defined without the trailing true
     * argument.
     */
    public Long getNPeticionesComb() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    /**
     * The three Date getters read positions 5, 6 and 7, the three ExchangeVariable_Date entries at
     * the end of the array; moving an entry without updating these offsets would return a
     * different field or fail the cast.
     */
    public Date getFechaDesde() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public Date getFechaHasta() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }

    public Date getFechaAlta() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }                                                                                                                          
  }                                                                                                                            
                                                                                                                               

  /**
   * Wrapper structure listPrizes holding one complex definition, Prize, whose instances are the
   * individual price rows.
   */
  public static class ListPrizes extends ExchangeStructure {
    /**
     * Base index of the single Prize definition; both accessors use offset 0.
     */
    private int nInitialComplexDefinition;



    protected ListPrizes(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new Prize()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListPrizes() {
      this("listPrizes", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * Number of Prize instances in the list; with getPrize it supports iteration, e.g. a count of
     * 3 means indexes 0, 1 and 2.
     */
    public int getPrizeCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    /**
     * Reads the i-th Prize instance of the same definition that getPrizeCount counts.
     */
    public Prize getPrize(int i) throws InvalidRequest {
      return (Prize)((Prize)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
    }

    /**
     * One price row: the Double precio_regularizado at base+0 and two Long keys at base+1 and
     * base+2, the two keys built without the trailing true argument.
     */
    public static class Prize extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Prize(String strName, boolean bRepeatable,
          boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
             new ExchangeVariable_Double("precio_regularizado",
                 "Valor del precio regularizado", true),
             new ExchangeVariable_Long("n_cont_comb_precios_marco",
                 "clave primaria de precios del contrato marco"),
             new ExchangeVariable_Long("n_cont_comb_precios",
                 "clave primaria de precios del contrato no marco")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Here bRepeatable is false and bMandatory is true; because of the swapped order noted
       * above, super receives them as (true, false).
       */
      public Prize() {
        this("prize", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * The Double cast matches the ExchangeVariable_Double at position 0; the other two getters
       * of the row return Long.
       */
      public Double getPrecioRegularizado() throws InvalidRequest {                                                                                 
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);  
      }                                                                                                                                        
                                                                                                                                               
      public Long getNContCombPreciosMarco() throws InvalidRequest {                                                                                 
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);  
      }                                                                                                                                        
                                                                                                                                               
      public Long getNContCombPrecios() throws InvalidRequest {                                                                                 
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);  
      }                                                                                                                                        

    }
  }

  /**
   * Counterpart of ListPrizes for ComprPago rows: one complex definition, counted by
   * getComprPagoCount and read by index with getComprPago.
   */
  public static class ListComprPago extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ListComprPago(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new ComprPago()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListComprPago() {
      this("listComprPago", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getComprPagoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    /**
     * Index i follows the same rule as getPrize: values from 0 up to getComprPagoCount() - 1.
     */
    public ComprPago getComprPago(int i) throws InvalidRequest {
      return (ComprPago)((ComprPago)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
    }

    /**
     * Row with two Long fields, optimist_lock at base+0 and n_compr_pago at base+1, both defined
     * with the trailing true and marked 1-1 in the dimension notes.
     */
    public static class ComprPago extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected ComprPago(String strName, boolean bRepeatable,
          boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
              new ExchangeVariable_Long("optimist_lock",
                  "optimist lock del registro de compromiso de pago", true),
               new ExchangeVariable_Long("n_compr_pago",
                  "clave primaria del registro de compromiso de pago", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ComprPago() {
        // The element name "ComprPago" starts with a capital letter, matching the <ComprPago> tag
        // in the dimension notes, unlike the lower-case names of the other structures.
        this("ComprPago", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public Long getNComprPago() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
    }
  }
}

/*
Dimensiones para newRegPrizeComprBill (en el caso de solicitud):

<newRegPrizeComprBill>
  <n_contratos_comb>...</n_contratos_comb>  (s, C, 1-1)
  <n_contratos>...</n_contratos>            (s, C, 1-1)
  <n_conceptos_marco>...</n_conceptos_marco> (s, C, 1-1)
  <n_unidad_sumin>...</n_unidad_sumin>       (s, C, 1-1)
  <n_peticiones_comb>...</n_peticiones_comb>
  <fecha_desde>...</fecha_desde>             (s, C, 1-1)
  <fecha_hasta>...</fecha_hasta>             (s, C, 1-1)
  <fecha_alta>...</fecha_alta>               (s, C, 1-1)

  <listPrizes>
    <prize>
      <precio_regularizado>...</precio_regularizado>
      <n_cont_comb_precios_marco>...</n_cont_comb_precios_marco>
      <n_cont_comb_precios>...</n_cont_comb_precios>
    </prize>
  </listPrizes>
  <listComprPago>
    <ComprPago>
      <optimist_lock>...</optimist_lock>              (s, C, 1-1)
      <n_compr_pago>...</n_compr_pago>                (s, C, 1-1)
    </ComprPago>
  </listComprPago>

</newRegPrizeComprBill>
*/
