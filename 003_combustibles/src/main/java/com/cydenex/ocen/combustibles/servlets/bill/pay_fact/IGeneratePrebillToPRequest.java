/*
 * Declares a read-only request made of three parts: a preBill record with 17 fields, a
 * newTopClause record with 11 fields, and a derechoTopList holding indexed derechoTop entries with
 * 4 fields each. __GeneratePrebillToP__ appends the three part definitions in that order and
 * returns each one as instance 0 of its slot. DerechoTopList appends DerechoTop and offers a count
 * plus access by index. Each structure stores the start index returned by its append call, and
 * every getter reads the definition at that index plus its position, casting the value to the type
 * of its ExchangeVariable. No code here writes values; the structures only define the layout and
 * read it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IGeneratePrebillToPRequest extends Request, IValidable{

      PreBill getPreBill()throws InvalidRequest;
      NewTopClause getNewTopClause()throws InvalidRequest;
      DerechoTopList getDerechoTopList()throws InvalidRequest;

  static class __GeneratePrebillToP__ extends ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __GeneratePrebillToP__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // This order sets the offsets used below: PreBill +0, NewTopClause +1, DerechoTopList +2. If
      // the array is reordered, the getters must be renumbered with it.
      ExchangeStructure[] complexDefinitions= new ExchangeStructure[] {
          new PreBill(), new NewTopClause(), new DerechoTopList()};
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public __GeneratePrebillToP__()
    {
        this("generatePrebillToP", false, false);
        // The arranger is written only after this(...) has appended all three definitions. The
        // protected constructor on its own sets no arranger.
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public PreBill getPreBill()throws InvalidRequest{
      // Each part is read as instance 0 only, so these getters never return any further instances
      // of a part.
      return (PreBill)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}
    public NewTopClause getNewTopClause()throws InvalidRequest{
      return (NewTopClause)readFinalStructureForRead(nInitialComplexDefinition+ 1).readInstance(0);}
    public DerechoTopList getDerechoTopList()throws InvalidRequest{
      // DerechoTopList is read as instance 0, like the other parts; its entries are reached
      // through its own count and index getters.
      return (DerechoTopList)readFinalStructureForRead(nInitialComplexDefinition+ 2).readInstance(0);}
      }
    
    /**
     * As interface members, PreBill, NewTopClause and DerechoTopList are implicitly public and
     * static, which is why the top-level constructor can instantiate them directly.
     */
    class PreBill extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    protected PreBill(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Positions 0 to 16 here are the offsets the getters add to nInitialSimpleDefinition. For
      // example, importe_total is the twelfth entry, so getImporteTotal reads +11. Inserting a
      // variable in the middle shifts every later getter.
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Date("fec_alta","Fecha alta"),
          new ExchangeVariable_String("cod_estado","Estado de la prefactura"),
          new ExchangeVariable_Long("n_unidad_sumin","Unidad de suministro"),
          new ExchangeVariable_Date("fec_desde","Fecha desde"),
          new ExchangeVariable_Date("fec_hasta","Fecha hasta"),
          new ExchangeVariable_String("cod_tipo_pref","Tipo de la prefactura"),
          new ExchangeVariable_Long("cod_version","Versión"),
          new ExchangeVariable_Long("moneda1","Moneda"),
          new ExchangeVariable_Double("cantidad","Cantidad total a prefacturar"),
          new ExchangeVariable_Double("importe_moneda1","Importe en la moneda 1"),
          new ExchangeVariable_Double("importe_moneda2","Importe en la moneda 2"),
          new ExchangeVariable_Double("importe_total","Importe más IVA"),
          new ExchangeVariable_Double("cod_tipo_cambio","Tipo de cambio"),
          new ExchangeVariable_Date("fec_tipo_cambio","Fecha del tipo de cambio"),
          new ExchangeVariable_Long("n_conceptos_marco","Concepto marco"),
          new ExchangeVariable_Double("precio_medio","Precio ponderado"),
          new ExchangeVariable_Double("porc_iva","Porcentaje de IVA")
      };
      // Keep the start index returned here. The getters refer to a field named simpleDefinitions,
      // which is a different variable from the local array of the same name declared in this
      // constructor.
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public PreBill()
    {
        this("preBill", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    /**
     * If readFieldValue yields null, the cast passes it through unchanged, so callers receive null
     * and must check for it.
     */
    public Date getFecAlta()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    public String getCodEstado()throws InvalidRequest
      { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public Long getNUnidadSumin()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
    public Date getFecDesde()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
    public Date getFecHasta()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);}
    public String getCodTipoPref()throws InvalidRequest
      { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);}
    public Long getCodVersion()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);}
    public Long getMoneda1()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);}
    /**
     * Returns a boxed Double. Assigning a null result to a primitive double throws
     * NullPointerException on unboxing, so check for null first.
     */
    public Double getCantidad()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);}
    public Double getImporteMoneda1()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);}
    public Double getImporteMoneda2()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);}
    public Double getImporteTotal()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);}
    /**
     * cod_tipo_cambio is declared as ExchangeVariable_Double at index 12, so this getter casts to
     * Double; keep the two in step.
     */
    public Double getCodTipoCambio()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);}
    public Date getFecTipoCambio()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);}
    public Long getNConceptosMarco()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);}
    public Double getPrecioMedio()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);}
    public Double getPorcIva()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);}
      }
    
    class NewTopClause extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    protected NewTopClause(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Eleven variables sit at offsets 0 to 10. n_unidad_sumin is at +1 here but at +2 in
      // PreBill, so offsets cannot be copied between the two structures.
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("n_contratos_comb","Contrato de combustible"),
          new ExchangeVariable_Long("n_unidad_sumin","Unidad de suministro"),
          new ExchangeVariable_Long("n_concat_limites",""),
          new ExchangeVariable_Long("n_clause_top_us",""),
          new ExchangeVariable_String("tipo","Tipo de cláusula ToP"),
          new ExchangeVariable_String("state","Estado de la cláusula"),
          new ExchangeVariable_Double("cantidad","Cantidad"),
          new ExchangeVariable_Double("prize","Precio"),
          new ExchangeVariable_Long("cod_unidad","Unidad"),
          new ExchangeVariable_Long("cod_moneda","Moneda"),
          new ExchangeVariable_Date("fec_origin","Fecha de origen")
      };
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public NewTopClause()
    {
        this("newTopClause", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public Long getNContratosComb()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    public Long getNUnidadSumin()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public Long getNConcatLimites()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
    public Long getNClauseTopUs()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
    public String getTipo()throws InvalidRequest
      { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);}
    public String getState()throws InvalidRequest
      { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);}
    public Double getCantidad()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);}
    public Double getPrize()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);}
    public Long getCodUnidad()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);}
    public Long getCodMoneda()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);}
    /**
     * fec_origin is the last variable, at +10; a variable appended after it would take +11.
     */
    public Date getFecOrigin()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);}
      }
    
    class DerechoTopList extends ExchangeStructure{
    private int nInitialComplexDefinition;
    protected DerechoTopList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // DerechoTop is the list's only complex definition, so the count and the indexed reads both
      // use offset +0.
      ExchangeStructure[] complexDefinitions= new ExchangeStructure[] {new DerechoTop()};
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public DerechoTopList()
    {
        this("derechoTopList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    /**
     * Counts the DerechoTop instances. Together with getDerechoTop(i), this is the only way the
     * shown code gives to walk the entries.
     */
    public int getDerechoTopCount()throws InvalidRequest{
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
    /**
     * Casts the i-th instance to DerechoTop; this method passes the index straight to readInstance
     * without checking it.
     */
    public DerechoTop getDerechoTop(int i)throws InvalidRequest{
      return (DerechoTop)readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(i);}
      /**
       * DerechoTop is a static nested class, so it can be named as DerechoTopList.DerechoTop and
       * created without a DerechoTopList instance, as the list's constructor does.
       */
      public static class DerechoTop extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    protected DerechoTop(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Four variables sit at offsets 0 to 3: a Long key, two Doubles and a Long optimistLock. The
      // getters below read them with matching casts.
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("nTopDerechos","Primary key"),
          new ExchangeVariable_Double("cantidadDescuento","Cantidad a descontar"),
          new ExchangeVariable_Double("precioRecuperacion","Precio de recuperación"),
          new ExchangeVariable_Long("optimistLock","Optimist lock de la tabla CENCMB_TOP_DERECHOS")
      };
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public DerechoTop()
    {
        this("derechoTop", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public Long getNTopDerechos()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    public Double getCantidadDescuento()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public Double getPrecioRecuperacion()throws InvalidRequest
      { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
    /**
     * optimistLock is at offset +3, the last entry; its cast to Long must stay in step with the
     * ExchangeVariable_Long at that position.
     */
    public Long getOptimistLock()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
      }
      }
    }
