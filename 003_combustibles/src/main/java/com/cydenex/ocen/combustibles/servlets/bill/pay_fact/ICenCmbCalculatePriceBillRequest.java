/*
 * Declares the request for a price calculation. It has five scalar fields (a deliveries string, a
 * contract number, a contract type, and a billing start and end date) and one objects list whose
 * entries carry a primary key and a version. The root __CenCmbCalculatePriceBill__ registers the
 * scalars first and the list second and remembers each starting offset. Every getter reads at its
 * offset plus its position in the declaration array. The list is fetched as instance 0 and its
 * entries by index through getObjectCount and getObject. None of these getters has an exists
 * counterpart, so callers handle InvalidRequest themselves.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbCalculatePriceBillRequest extends Request,IValidable
{
  public ObjectsList getObjectsList() throws InvalidRequest;
  public String getDeliveries() throws InvalidRequest;
  public Long getNContratosComb() throws InvalidRequest;
  public String getTypeContract() throws InvalidRequest;
  public java.util.Date getFecIniFac() throws InvalidRequest;
  public java.util.Date getFecFinFac() throws InvalidRequest;



  
  /**
   * Inside this class the simple name Object means the nested ObjectsList.Object, not
   * java.lang.Object, so getObject's cast and return type refer to the entry type.
   */
  public static class ObjectsList extends  ExchangeStructure
  {
    public static class Object extends  ExchangeStructure
    {
      protected Object(String name, boolean mandatory, boolean cardinality)
      {
        super(name, cardinality, mandatory);

        ExchangeVariable[] aSimpleDefinition_Definition = 
        { // simples
          new ExchangeVariable_Long("primaryKey", "n_entregas o n_entregas_lotes", true),
          new ExchangeVariable_Long("cod_version", "Versi\u00f3n de la entrega o lote", true),
          };
        _nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);

      }

      /**
       * Passes true as the cardinality argument, whereas ObjectsList and the root pass false.
       */
      public Object() { this("object", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
      
      public java.lang.Long getPrimaryKey() throws InvalidRequest
      {
        // Offsets 0 and 1 match primaryKey and cod_version in the array above; adding a field in
        // front of them would shift both getters.
        return (java.lang.Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0],false);
      }

      public java.lang.Long getCodVersion() throws InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 1],false);
      }

      private int _nInitialSimpleDefinition;
    }

    protected ObjectsList(String name, boolean mandatory, boolean cardinality)
    {
      super(name, cardinality, mandatory);

      ExchangeStructure[] aComplexDefinition_Definition = 
      { // complejas
        new Object(),
        };
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }

    public ObjectsList() { this("objectsList", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
    
    public int getObjectCount() throws InvalidRequest
    {
      // Reads the instance count of the single Object definition at complex offset 0; getObject
      // takes an index into these same instances.
      return readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Object getObject(int nIndex) throws InvalidRequest
    {
      return (Object)readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    private int _nInitialComplexDefinition;
  }

  public static class __CenCmbCalculatePriceBill__ extends  ExchangeStructure
  {
    protected __CenCmbCalculatePriceBill__(String name, boolean mandatory, boolean cardinality)
    {
      super(name, cardinality, mandatory);

      ExchangeVariable[] aSimpleDefinition_Definition = 
      { // simples
	new ExchangeVariable_String("deliveries", "Indica si la lista es de entregas o de lotes", true),
	new ExchangeVariable_Long("n_contratos_comb", "", true),
	new ExchangeVariable_String("type_contract", "Tipo de contrato", true),
	new ExchangeVariable_Date("fec_ini_fac", "Fecha de inicio de facturacion", true),
	new ExchangeVariable_Date("fec_fin_fac", "Fecha de fin de facturacion", true),
	};
      _nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);
      // Complex definitions are appended after the simple ones, and each append returns its own
      // offset, so both offsets are kept and used separately.
      ExchangeStructure[] aComplexDefinition_Definition = 
      { // complejas
        new ObjectsList(),
	};
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }

    public  __CenCmbCalculatePriceBill__() { this("CenCmbCalculatePriceBill", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
    
    public ObjectsList getObjectsList() throws InvalidRequest
    {
      // Reads only instance 0, treating the list as a single occurrence; a second list instance
      // would not be reachable through this getter.
      return (ObjectsList)readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstance(0);
    }

    public String getDeliveries() throws InvalidRequest
    {
      // Offsets 0 to 4 follow the array order: deliveries, n_contratos_comb, type_contract,
      // fec_ini_fac, fec_fin_fac. Each cast must match the variable type at its offset, for
      // example String at 0 and Date at 3 and 4.
      return (String)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0],false);
    }

    public Long getNContratosComb() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 1],false);
    }

    public String getTypeContract() throws InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 2],false);
    }

    public java.util.Date getFecIniFac() throws InvalidRequest
    {
      return (java.util.Date)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 3],false);
    }

    public java.util.Date getFecFinFac() throws InvalidRequest
    {
      return (java.util.Date)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 4],false);
    }

    private int _nInitialSimpleDefinition;
    private int _nInitialComplexDefinition;
  }

}
