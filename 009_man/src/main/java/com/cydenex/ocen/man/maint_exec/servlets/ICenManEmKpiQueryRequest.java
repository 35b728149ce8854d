/*
 * Reads the request for a KPI query on one element. The root holds one Global with four simple
 * fields: element id, query date as text, total maintenance cost and a new-request flag. Each
 * getter reads at a stored start index plus a fixed position, and each exists method turns null or
 * InvalidRequest into false. The session is kept in one static field that is not per thread, so
 * writeSession replaces it for every instance and every thread, and none of the getters here reads
 * it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmKpiQueryRequest extends isf.servlets.Request, isf.servlets.IValidable
  {
    public Global getGlobal() throws isf.servlets.InvalidRequest;
    public boolean existsGlobal();

    static class __CenManEmKpiQuery__ extends isf.servlets.ExchangeStructure3 {
         private int nInitialComplexDefinition;
         /**
          * Static and not final, so the value that readSession returns is whichever session any
          * thread wrote last.
          */
         static isf.servlets.Session SESSION = new isf.servlets.Session(){ 
           protected isf.servlets.Session initialValue(){return new isf.servlets.Session();}
           };
          /**
           * Registers Global as the only complex child and keeps its start index for getGlobal.
           */
          protected __CenManEmKpiQuery__(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
            	/* Complex variables initialization of __CenManEmKpiQuery__ */
              isf.servlets.ExchangeStructure[] complexDefinition = { new Global() };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          /**
           * Registered as "Cen_Man_Em_Kpi_Query" with false for both flags, and the arranger is
           * installed after the child exists.
           */
          public __CenManEmKpiQuery__()
            {this("Cen_Man_Em_Kpi_Query", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
          void writeSession(isf.servlets.Session session)
	       {SESSION = session;
	       }
		     isf.servlets.Session readSession()
		     {return SESSION;
		     }
            /**
             * Global is not repeatable, so only instance 0 is read.
             */
            public Global getGlobal() throws isf.servlets.InvalidRequest
              {return (Global) (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
              }
            public boolean existsGlobal()
              {
              	try
              	   {return getGlobal() != null ;
              	   }
              	catch (isf.servlets.InvalidRequest ex)
              	   {return false;
              	   }
              }
          }

    /**
     * Holds the four query fields at positions 0 to 3, in the order of varDefinition.
     */
    static  class Global extends isf.servlets.ExchangeStructure3 {
         private int nInitialSimpleDefinition;
          protected Global(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
            	/* Simple variables initialization of Global */
              isf.servlets.ExchangeVariable[] varDefinition = { new isf.servlets.ExchangeVariable_Long("id_sec_elem","Id del elemento",true), 
              	                                                        new isf.servlets.ExchangeVariable_String("start_date","Fecha de consulta"), 
              	                                                        new isf.servlets.ExchangeVariable_Double("tot_cost_man","Coste total de mantenimiento",true), 
              	                                                        new isf.servlets.ExchangeVariable_Boolean("nueva_peticion","Indica si se trata de una nueva peticion",true) 
              	                                                      };
            	nInitialSimpleDefinition = appendSimpleDefinitions(varDefinition);
            }
          /**
           * Registered under the lower-case name "global".
           */
          public Global()
            {this("global", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
         public Long getIdSecElem() throws isf.servlets.InvalidRequest
            {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }
         public boolean existsIdSecElem()
            {
            	try
            	   {return getIdSecElem() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Returns the date as the raw String at position 1; unlike the dates in the initiative
          * request, it is neither parsed nor converted to another time zone.
          */
         public String getStartDate() throws isf.servlets.InvalidRequest
            {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }
         public boolean existsStartDate()
            {
            	try
            	   {return getStartDate() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 2, a Double that can be null.
          */
         public Double getTotCostMan() throws isf.servlets.InvalidRequest
            {return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }
         public boolean existsTotCostMan()
            {
            	try
            	   {return getTotCostMan() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 3, a Boolean that can be null; existsNuevaPeticion is true whenever a value is
          * present, even when that value is false.
          */
         public Boolean getNuevaPeticion() throws isf.servlets.InvalidRequest
            {return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }
         public boolean existsNuevaPeticion()
            {
            	try
            	   {return getNuevaPeticion() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
          }

}
