/*
 * Describes a request that carries one Global block of inspection data for a spare part, with a
 * typed getter and an exists check for each value. Both structures extend ExchangeStructure3 and
 * use StructureArrangerNudeImpl2 as their arranger. The root structure also holds a static Session
 * shared by every instance: writeSession replaces it, and readSession returns whatever was last
 * stored. Each existsX method calls its getter and reports false both when the value is null and
 * when the getter throws InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenManEmSpareUpdateUsedDataRequest extends Request, IValidable
{
  Global getGlobal() throws InvalidRequest;

  /**
   * True only when getGlobal returns a non-null value without throwing.
   */
  boolean existsGlobal();


  class __CenManEmSpareUpdateUsedData__ extends ExchangeStructure3 
  { private int nInitialComplexDefinition;
    
    /**
     * This is a static field, so one Session value is shared by all instances; its anonymous
     * subclass returns a plain new Session from initialValue.
     */
    static Session SESSION = new Session() {

		@Override
		protected Session initialValue() {
			return new Session();
		}
    };

    protected __CenManEmSpareUpdateUsedData__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,
            bRepeatable,
        bMandatory);   
      ExchangeStructure[] complexDefinitions = 
      {
        new Global()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManEmSpareUpdateUsedData__()
    {
      this("CenManEmSpareUpdateUsedData", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Package-private; it overwrites the static field, so every instance sees the change, not only
     * this one.
     */
    void writeSession(Session session)
    {
        SESSION = session;
    }

    Session readSession()
    {
      return SESSION;
    }

    public Global getGlobal()
      throws InvalidRequest
    {
      return (Global)((Global)readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstance(0));
    }

    public boolean existsGlobal()
    {
      try
      {
        // An InvalidRequest is caught and reported as false, so callers cannot tell a missing
        // block from a read error.
        return getGlobal() != null; 
      }
      catch (InvalidRequest ir)
      {
      }
        return false; 
      }
 
  }

  class Global extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;

    protected Global(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
    		bRepeatable,
        bMandatory);
      // Five fields in fixed order: id_rpto at 0, fec_inspeccion at 1, cod_supervisor at 2,
      // supervisor at 3 and observaciones at 4. Only id_rpto is a Long, and only id_rpto is built
      // with the extra true argument.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_rpto", "Identenficador ID_RPTO del repuesto", true),
                                              new ExchangeVariable_String("fec_inspeccion", "Fecha de Inspección YYYY-MM-DD HH:MM:SS"),
                                              new ExchangeVariable_String("cod_supervisor", "Código del Supervisor"),
    		  									   new ExchangeVariable_String("supervisor", "Nombre del Supervisor"),
                                               new ExchangeVariable_String("observaciones", "Campos Observacinoes")
      	};
        
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      	
    }

    public Global()
    {
          this("Global", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Long getIdRpto() throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], false));
    }

    /**
     * If id_rpto is absent, the getter either returns null or throws, and in both cases this
     * method returns false.
     */
    public boolean existsIdRpto()
    {
        try 
        { 
          return getIdRpto() != null; 
        }
        catch (InvalidRequest ir) 
        { 
          return false; 
        } 
    }

    public String getFecInspeccion()
        throws InvalidRequest
    {
      // fec_inspeccion is returned as a raw String; no date parsing or format check happens here.
      return ((String)readFieldValue(this.simpleDefinitions[(1 + this.nInitialSimpleDefinition)], false));
    }

    public boolean existsFecInspeccion()
    {
        try 
        { 
          return getFecInspeccion() != null; 
        }
        catch (InvalidRequest ir) 
        { 
          return false; 
        } 
     }

    public String getCodSupervisor()
        throws InvalidRequest
    {
      return ((String)readFieldValue(this.simpleDefinitions[(2 + this.nInitialSimpleDefinition)], false));
    }

    public boolean existsCodSupervisor()
    {
        try 
        { 
          return getCodSupervisor() != null; 
        }
        catch (InvalidRequest ir) 
        { 
          return false; 
        } 
     }

    public String getSupervisor()
        throws InvalidRequest
    {
      return ((String)readFieldValue(this.simpleDefinitions[(3 + this.nInitialSimpleDefinition)], false));
    }

    public boolean existsSupervisor()
    {
        try 
        { 
          return getSupervisor() != null; 
        }
        catch (InvalidRequest ir) 
        { 
          return false; 
        } 
     }

    public String getObservaciones()
        throws InvalidRequest
    {
      return ((String)readFieldValue(this.simpleDefinitions[(4 + this.nInitialSimpleDefinition)], false));
    }

    public boolean existsObservaciones()
    {
        try 
        { 
          return getObservaciones() != null; 
        }
        catch (InvalidRequest ir) 
        { 
          return false; 
        } 
    }
        
 }
}
