/*
 * Describes the request payload of the modifyContractFuelsPrices service as a tree of exchange
 * structures and gives typed read access to it. The top structure registers a ContractFuelList and
 * a PriceDetailList as complex children. Each list registers one child structure, whose instances
 * are read by index, and each child registers a fixed array of typed simple variables. Every
 * getter finds its definition by adding a fixed offset to the index returned when its array was
 * appended, so the order of each definition array and the offsets in the getters must change
 * together. Every read declares InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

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

/**
 * Request interface for "modifyContractFuelsPrices" service.
 */
public interface IModifyContractFuelsPricesRequest extends Request, IValidable
{
  /**
   * Return a simple wrapper class to gain access to data inside an
   * contractFuelList complex structure.
   *
   * The first instance of the structure is returned.
   *
   * @return simple wrapper class to gain access to data inside an
   * contractFuelList complex structure.
   * @exception InvalidRequest if this structure was not read.
   */
  public ContractFuelList getContractFuelList()
    throws InvalidRequest
  ;

  /**
   * Return a simple wrapper class to gain access to data inside an
   * priceDetailList complex structure.
   *
   * The first instance of the structure is returned.
   *
   * @return simple wrapper class to gain access to data inside an
   * priceDetailList complex structure.
   * @exception InvalidRequest if this structure was not read.
   */
  public PriceDetailList getPriceDetailList()
    throws InvalidRequest
  ;

  /**
   * Structure modifyContractFuelsPrices, holding the ContractFuelList and
   * PriceDetailList structures.
   */
  static class __ModifyContractFuelsPrices__ extends ExchangeStructure
  {

    /**
     * order of the first complex definition of this structure.
     */
    private int nInitialComplexDefinition;

    /**
     * Builds the structure without an arranger. Only the no-argument constructor installs one, so
     * code that calls this constructor directly gets a structure with no arranger unless it calls
     * writeArranger itself.
     */
    protected __ModifyContractFuelsPrices__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
    {
      // The superclass receives the mandatory flag before the repeatable flag, which is the
      // reverse of this constructor's parameter order. The argument order here therefore decides
      // which flag is which.
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                              new ContractFuelList(),
                                                              new PriceDetailList()
                                                           };
      // The returned index marks where the first of these children sits among the complex
      // definitions. The getters read ContractFuelList at offset 0 and PriceDetailList at offset
      // 1, matching the array order above.
      nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
    }

    public __ModifyContractFuelsPrices__()
    {
      // Passes false for both bRepeatable and bMandatory, then installs the arranger once the
      // definitions exist.
      this("modifyContractFuelsPrices", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public ContractFuelList getContractFuelList()
      throws InvalidRequest
    {
      // readInstance(0) takes only the first instance of the list structure, so later
      // ContractFuelList instances are not reachable through this getter.
      return (ContractFuelList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    public PriceDetailList getPriceDetailList()
      throws InvalidRequest
    {
      // Same pattern at offset 1, returning the first PriceDetailList instance.
      return (PriceDetailList)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }
  }
  /**
   * Structure ContractFuelList, holding the repeatable ContractFuelData structure.
   */
  static class ContractFuelList extends ExchangeStructure
  {

    /**
     * order of the first complex definition of this structure.
     */
    private int nInitialComplexDefinition;

    /**
     * Same construction scheme as the top structure: the flags are swapped into the superclass's
     * order, and no arranger is set here.
     */
    protected ContractFuelList(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                              new ContractFuelData()
                                                           };
      // Only one complex child is registered, so offset 0 is the sole offset this structure's
      // getters use.
      nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
    }

    public ContractFuelList()
    {
      this("ContractFuelList", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getContractFuelDataCount()
    	throws InvalidRequest
	{
    	// Reads the instance count of the same child definition that getContractFuelData indexes,
    	// so the two methods share offset 0 and must change together.
    	return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}

    public ContractFuelData getContractFuelData(int n)
      throws InvalidRequest
    {
      // The cast relies on the definition at offset 0 being the ContractFuelData created in the
      // constructor, and n selects which of its read instances is returned.
      return (ContractFuelData)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
    }

    public static class ContractFuelData extends ExchangeStructure
    {

      /**
       * Order of the first simple definition of this structure.
       */
      private int nInitialSimpleDefinition;

      protected ContractFuelData(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        // This local array shadows the inherited simpleDefinitions field that the getters index.
        // Entry positions 0 to 13 here are the offsets the getters add to
        // nInitialSimpleDefinition, so inserting or reordering an entry shifts every later getter.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                                   new ExchangeVariable_Long  ("nContMarcoComb",   "id of the field N_CONTMARCO_COMB", true),
                                   new ExchangeVariable_Long  ("nContCombAlmac",   "id of the field N_CONT_COMB_ALMAC", true),
                                   new ExchangeVariable_Long  ("nContratosComb",   "id of the field N_CONTRATOS_COMB", true),
                                   new ExchangeVariable_String("sCodTipoPrecio",   "value of the field COD_TIPO_PRECIO"),
                                   new ExchangeVariable_String("sCodCondTemporal", "value of the field COD_COND_TEMPORAL"),
                                   new ExchangeVariable_String("sCodPeriodoPre",   "value of the field COD_PERIODO_PRE"),
                                   new ExchangeVariable_Long  ("nUnidad",          "value of the field COD_UNIDAD"),
                                   new ExchangeVariable_String("sPciPcs",          "value of the field COD_TERM_EN"),
                                   new ExchangeVariable_Long  ("nMoneda",          "value of the field N_MONEDA"),
                                   new ExchangeVariable_String("sIncoterm",        "value of the field INCOTERM"),
                                   new ExchangeVariable_Double("franquicia",       "value of field FRANQUICIA"),
                                   new ExchangeVariable_String("sAction",          "id of the Action to do"),
                                   new ExchangeVariable_Long  ("bCompletoPrecios", "value of the field COMPLETO_PRECIOS", true),
                                   new ExchangeVariable_Long  ("nOptimistLock",    "value of OptimistLock", true)
                               };

        // Keeps the start index of this array. For example, getFranquicia reads
        // nInitialSimpleDefinition + 10, the eleventh entry, franquicia, which is declared as an
        // ExchangeVariable_Double.
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
      }

      public ContractFuelData()
      {
        // Passes false for bRepeatable and true for bMandatory. The delegated constructor hands
        // them to the superclass as mandatory, then repeatable.
        this("ContractFuelData", false, true);

        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public java.lang.Long getNContMarcoComb()
        throws InvalidRequest
      {
        // Each getter casts to the Java type that matches the variable class at its offset; for
        // example, offset 0 is an ExchangeVariable_Long read as Long. A wrong offset would make
        // the cast fail at run time for a non-null value of another type.
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public java.lang.Long getNContCombAlmac()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public java.lang.Long getNContratosComb()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public java.lang.String getSCodTipoPrecio()
        throws InvalidRequest
      {
        return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public java.lang.String getSCodCondTemporal()
        throws InvalidRequest
      {
        return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public java.lang.String getSCodPeriodoPre()
      	throws InvalidRequest
      {
    	  return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      
      public Long getNUnidad() 
      	throws InvalidRequest 
      {
    	  // Offset 6 is nUnidad, read as Long, while its neighbours at offsets 5 and 7 are
    	  // Strings, so this cast depends on the exact position.
    	  return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }

      public String getSPciPcs() 
      	throws InvalidRequest 
      {
    	  return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }

      public Long getNMoneda() 
      	throws InvalidRequest 
      {
    	  return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
   
      public String getSIncoterm() 
       	throws InvalidRequest 
       {
     	  return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
       }
       
      public Double getFranquicia() 
      	throws InvalidRequest 
      {
    	  // Offset 10 is the only Double in this structure, franquicia.
    	  return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }

      public java.lang.String getSAction()
        throws InvalidRequest
      {
        return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }
      
      public Long getBCompletoPrecios()
        throws InvalidRequest
      {
         // bCompletoPrecios is declared as an ExchangeVariable_Long, so its value comes back as a
         // Long rather than a boolean.
         return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
      }
      
      public java.lang.Long getNOptimistLock()
        throws InvalidRequest
      {
         // Offset 13 is the last of the fourteen entries, so a new variable appended to the array
         // would take offset 14.
         return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }
    }
  }
  /**
   * Structure PriceDetailList, holding the repeatable PriceDetailData structure.
   */
  static class PriceDetailList extends ExchangeStructure
  {

    /**
     * order of the first complex definition of this structure.
     */
    private int nInitialComplexDefinition;

    /**
     * Mirrors the ContractFuelList constructor, with PriceDetailData as its only complex child.
     */
    protected PriceDetailList(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                              new PriceDetailData()
                                                           };
      nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
    }

    public PriceDetailList()
    {
      this("PriceDetailList", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getPriceDetailDataCount()
    	throws InvalidRequest
	{
    	// Counts the instances of the definition at offset 0, the same one getPriceDetailData
    	// reads, so the two offsets must stay equal.
    	return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
    
    public PriceDetailData getPriceDetailData(int n)
      throws InvalidRequest
    {
      // Returns instance n of the PriceDetailData child. The cast depends on offset 0 holding the
      // PriceDetailData created in the constructor.
      return (PriceDetailData)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
    }

    public static class PriceDetailData extends ExchangeStructure
    {

      /**
       * Order of the first simple definition of this structure.
       */
      private int nInitialSimpleDefinition;

      protected PriceDetailData(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        // Sixteen entries, offsets 0 to 15. nContratosComb at offset 1 has the same name as a
        // ContractFuelData variable but is a separate definition in this structure. The Double,
        // Long, Date and String classes chosen here fix the casts in the getters.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                                   new ExchangeVariable_Long  ("nContCombPrecios",  "id of the field N_CONT_COMB_PRECIOS", true),
                                   new ExchangeVariable_Long  ("nContratosComb",    "", true),
                                   new ExchangeVariable_Double("nValor",            "value of the field VALOR"),
                                   new ExchangeVariable_Long  ("nCodFormula",       "value of the field COD_FORMULA"),
                                   new ExchangeVariable_Double("nValorHC",          "value of the field VALOR_HC"),
                                   new ExchangeVariable_Long  ("nCodFormulaHC",     "value of the field COD_FORMULA_HC"),
                                   new ExchangeVariable_Date  ("dFecDesde",         "value of the field FEC_DESDE", true),
                                   new ExchangeVariable_Date  ("dFecHasta",         "value of the field FEC_HASTA", true),
                                   new ExchangeVariable_String("sAction",           "id of the Action to do"),
                                   new ExchangeVariable_Long  ("nOptimistLock",     "value of OptimistLock", true),
                                   new ExchangeVariable_Long  ("nPrecFijo",     	 "SCI-57029 check precio fijo"),
                                   new ExchangeVariable_Long  ("idPlantilla",       "id of excel templated"),
                                   new ExchangeVariable_String  ("nombre_precio",   "nombre precio"),
                                   new ExchangeVariable_Double("cantidad",          "cantidad fisica"),
                                   new ExchangeVariable_Double("importe",           "importe"),
                                   new ExchangeVariable_Long  ("nContEntDetalle",   "SCI-091421 Id of the field N_CONT_ENT_DETALLE")
                               };

        // Start index for the offsets below. For example, getImporte reads
        // nInitialSimpleDefinition + 14, the fifteenth entry, importe, a Double.
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
      }

      public PriceDetailData()
      {
        // Same flag values as ContractFuelData: bRepeatable false and bMandatory true, passed on
        // swapped to the superclass.
        this("PriceDetailData", false, true);

        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public java.lang.Long getNContCombPrecios()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public java.lang.Long getNContratosComb()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public java.lang.Double getNValor()
        throws InvalidRequest
      {
        return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public java.lang.Long getNCodFormula()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public java.lang.Double getNValorHC()
        throws InvalidRequest
      {
        return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public java.lang.Long getNCodFormulaHC()
        throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }

      public java.util.Date getDFecDesde()
        throws InvalidRequest
      {
        // Offsets 6 and 7 are the two ExchangeVariable_Date entries and are returned as
        // java.util.Date.
        return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }

      public java.util.Date getDFecHasta()
        throws InvalidRequest
      {
        return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }

      public java.lang.String getSAction()
        throws InvalidRequest
      {
        // sAction here sits at offset 8, not at the offset 11 it has in ContractFuelData, because
        // each structure counts from its own array.
        return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      public Long getNOptimistLock() throws InvalidRequest {
          return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
       }
	public Long getNPrecFijo() throws InvalidRequest {
	    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
	}
	public Long getIdPlantilla() throws InvalidRequest{
		return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);		
	}

	/**
	 * The getter name differs from the variable name nombre_precio; lookup is only by position, so
	 * offset 12 alone ties them together.
	 */
	public String getNombrePrecio() throws InvalidRequest{
		return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);		
	}
	
	public Double getCantidad() throws InvalidRequest{
		return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);		
	}
	
	public Double getImporte() throws InvalidRequest{
		return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);		
	}
	
	public Long getNContEntDetalle() throws InvalidRequest{
		// Offset 15 is the last entry, nContEntDetalle, so a variable appended to the array would
		// take offset 16.
		return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);		
	}
	
    }

  }
}
