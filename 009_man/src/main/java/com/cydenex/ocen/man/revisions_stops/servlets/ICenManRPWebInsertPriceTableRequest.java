/*
 * Describes the layout of a price-table insert request: a cod_contratista String at the top and
 * one Cuadros structure holding repeated Cuadrosgen entries. Each entry carries id_tarifa, importe
 * and optimist_lock. As in the other exchange structures, constructors append a schema array and
 * store the returned offset, and getters read at that offset plus a fixed position.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManRPWebInsertPriceTableRequest extends isf.servlets.Request, isf.servlets.IValidable {
  com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros getCuadros() throws isf.servlets.InvalidRequest;
  java.lang.String getCodContratista() throws isf.servlets.InvalidRequest;

  /**
   * Top-level request structure with one simple field and one complex slot.
   */
  class __CenManRPWebInsertPriceTable__ extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected __CenManRPWebInsertPriceTable__(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      // Parameters reach super as mandatory, repeatable, the reverse of this constructor's own
      // order.
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_String("cod_contratista", "String)", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
	  new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros()
      };
      // Cuadros is the only complex definition, so getCuadros reads slot +0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManRPWebInsertPriceTable__(){
      // Wire name with both flags false.
      this("CenMan_RP_Web_insertPriceTable",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros getCuadros() throws isf.servlets.InvalidRequest{
      // Reads only instance 0 of the Cuadros slot and has no count method, so the request is
      // handled as holding one Cuadros.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public java.lang.String getCodContratista() throws isf.servlets.InvalidRequest{
      // Simple slot +0, cod_contratista, cast to String to match its ExchangeVariable_String.
      return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }
  }

  /**
   * Wrapper with no simple fields that holds the repeated Cuadrosgen list, so it keeps only a
   * complex offset.
   */
  class Cuadros extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialComplexDefinition;

    protected Cuadros(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
          new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros.Cuadrosgen()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Cuadros(){
      // Name "cuadros" with both flags false, unlike the nested kinds, which pass mandatory true.
      this("cuadros",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public int getCuadrosgenCount() throws isf.servlets.InvalidRequest{
      // Number of Cuadrosgen entries, from complex slot +0; use it as the bound for
      // getCuadrosgen's index.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros.Cuadrosgen getCuadrosgen(int i) throws isf.servlets.InvalidRequest{
      // Instance i of slot +0, cast to Cuadrosgen.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros.Cuadrosgen) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
    }

    /**
     * One price row, built by the no-arg constructor as mandatory true, repeatable false after the
     * swap into super.
     */
    public static class Cuadrosgen extends isf.servlets.ExchangeStructure {
      /* data attributes */
      private int nInitialSimpleDefinition;

      protected Cuadrosgen(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
        super(strName,bMandatory,bRepeatable);
        // id_tarifa (+0) and optimist_lock (+2) carry the extra true argument; importe (+1) does
        // not and is the only Double, which is why getImporte casts to Double.
        isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("id_tarifa", "", true),
          new isf.servlets.ExchangeVariable_Double("importe", ""),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Cuadrosgen(){
        this("cuadrosgen",false,true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /* readData Functions */
      public java.lang.Long getIdTarifa() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
      }

      public java.lang.Double getImporte() throws isf.servlets.InvalidRequest{
        return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
      }

      public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
      }
    }
  }
}
