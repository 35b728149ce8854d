/*
 * Declares a request carrying a list of deviation entries. Each entry holds a bill number and
 * state code, a deviation group number with its optimistic-lock value, and a revisado number. The
 * root __CenCmbCancelReviewDeviations__ nests one DeviationList, read as instance 0, which nests a
 * repeating Deviation definition fetched by index. Four Deviation getters read with the flag true
 * and unbox to primitive long. Their exists methods report true whenever the read does not throw
 * InvalidRequest, while codEstado reads with false, stays a String and also counts null as absent.
 * The root holds a static Session shared by all its instances.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbCancelReviewDeviationsRequest extends Request,IValidable
{
  public DeviationList getDeviationList() throws InvalidRequest;
  public boolean existsDeviationList();




  public static class DeviationList extends ExchangeStructure3
  {
    public static class Deviation extends ExchangeStructure3
    {
      protected Deviation(String name, boolean mandatory, boolean cardinality)
      {
        super(name, mandatory, cardinality);

        ExchangeVariable[] aSimpleDefinition_Definition = { // simples
		new ExchangeVariable_Long("nFacturas", "CENCMB_FACTURAS >> N_FACTURAS"),
		new ExchangeVariable_String("codEstado", "CENCMB_FACTURAS >> COD_ESTADO"),
		new ExchangeVariable_Long("nGrupoDesvios", "CENCMB_N_GRUPO_DESVIOS >> N_GRUPO_DESVIOS"),
		new ExchangeVariable_Long("optimistLock", "CENCMB_N_GRUPO_DESVIOS >> OPTIMIST_LOCK"),
		new ExchangeVariable_Long("revisado",""),
	};
	// Offsets from here: nFacturas +0, codEstado +1, nGrupoDesvios +2, optimistLock +3, revisado
	// +4; each getter depends on this order.
	_nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);

      }

      /**
       * Unlike DeviationList and the root, the entry passes true as its mandatory argument.
       */
      public Deviation() { this("deviation", true, false); writeArranger(new StructureArrangerNudeImpl2(this)); }
      
      public long getNFacturas() throws InvalidRequest
      {
        // The value is cast to Long and unboxed with longValue, so the getter returns a primitive
        // and never reports null to its caller.
        return ((Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0], true)).longValue();
      }

      public boolean existsNFacturas()
      {
        try
	{
	  // The returned value is discarded; only whether the read throws InvalidRequest decides the
	  // answer.
	  getNFacturas();
	  return true;
	}
	catch (InvalidRequest  ire)
	{
	  return false;
	}
      }
      
      public String getCodEstado() throws InvalidRequest
      {
        return ((String)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 1], false));
      }

      public boolean existsCodEstado()
      {
        try
	{
	  // Because codEstado is kept as a String read with false, both a null value and an
	  // InvalidRequest count as absent here.
	  return getCodEstado() != null;
	}
	catch (InvalidRequest  ire)
	{
	  return false;
	}
      }
      
      public long getNGrupoDesvios() throws InvalidRequest
      {
        return ((Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 2], true)).longValue();
      }

      public boolean existsNGrupoDesvios()
      {
        try
	{
	  getNGrupoDesvios();
	  return true;
	}
	catch (InvalidRequest  ire)
	{
	  return false;
	}
      }
      
      public long getOptimistLock() throws InvalidRequest
      {
        return ((Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 3], true)).longValue();
      }

      public boolean existsOptimistLock()
      {
        try
	{
	  getOptimistLock();
	  return true;
	}
	catch (InvalidRequest  ire)
	{
	  return false;
	}
      }
      
      public long getRevisado() throws InvalidRequest
      {
        return ((Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 4], true)).longValue();
      }

      public boolean existsRevisado()
      {
        try
	{
	  getRevisado();
	  return true;
	}
	catch (InvalidRequest  ire)
	{
	  return false;
	}
      }
      
      private int _nInitialSimpleDefinition;
    }

    protected DeviationList(String name, boolean mandatory, boolean cardinality)
    {
      super(name, mandatory, cardinality);

      ExchangeStructure[] aComplexDefinition_Definition = 
	{ // complejas
          new Deviation(),
		};
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
      
    }
    
    public DeviationList() { this("deviationList", false, false); writeArranger(new StructureArrangerNudeImpl2(this)); }
    
    public int getDeviationCount() throws InvalidRequest
    {
      // Reads the count of the single Deviation definition at complex offset 0; getDeviation
      // indexes into these same instances.
      return readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    public Deviation getDeviation(int nIndex) throws InvalidRequest
    {
      return (Deviation)readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    public boolean existsDeviation()
    {
      try
      {
	 // True only for a count above zero; an InvalidRequest from the count also yields false.
	 return getDeviationCount() > 0;
      }
      catch(InvalidRequest ire)
      {
	return false;
      }
    }
      
    private int _nInitialComplexDefinition;
  }

  public static class __CenCmbCancelReviewDeviations__ extends ExchangeStructure3
  {
    protected __CenCmbCancelReviewDeviations__(String name, boolean mandatory, boolean cardinality)
    {
      super(name, mandatory, cardinality);

      ExchangeStructure[] aComplexDefinition_Definition = 
	{ // complejas
          new DeviationList(),
	};
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }
    
    public  __CenCmbCancelReviewDeviations__() { this("CenCmbCancelReviewDeviations", false, false); writeArranger(new StructureArrangerNudeImpl2(this)); }
     
    void writeSession(Session s) { SESSION = s; }
    Session readSession() { return(SESSION); }
     
    public DeviationList getDeviationList() throws InvalidRequest
    {
      // Reads instance 0 only; existsDeviationList reports false on a null result or on
      // InvalidRequest.
      return (DeviationList)readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsDeviationList()
    {
      try
      {
	return getDeviationList() != null;
      }
      catch(InvalidRequest ire)
      {
	return false;
      }
    }

    /**
     * Static, so writeSession on any instance changes the session every instance returns from
     * readSession; the initializer installs an anonymous Session whose initialValue returns a new
     * Session.
     */
    static Session SESSION;
    static { SESSION = new Session() { protected Session initialValue() { return new Session(); } }; };     

    private int _nInitialComplexDefinition;
  }
}
