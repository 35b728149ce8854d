/*
 * Builds the result of the initiative insert, which is written rather than read. The root holds
 * one Global with three Long fields (initiative id, number and lock) and a list of Tareas, each
 * carrying a task id and a lock. Each setter first writes the value into its definition and then
 * calls updateSimpleStructure or updateComplexStructure on that same definition. Positions come
 * from the stored start index plus a fixed offset, so the order of the definition arrays decides
 * which setter writes which field.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmIniciativasInsertResult extends isf.servlets.Result, isf.servlets.IValidable
  {
    public void setGlobal(Global global) throws isf.servlets.InvalidResult;

    /**
     * Root of the result, registered as "CenManEmIniciativasInsert"; its only child is Global.
     */
    static class __CenManEmIniciativasInsert__ extends isf.servlets.ExchangeStructure {
         private int nInitialComplexDefinition;
          protected __CenManEmIniciativasInsert__(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bMandatory, bRepeatable);
            	/* Complex variables initialization of __CenManEmIniciativasInsert__ */
              isf.servlets.ExchangeStructure[] complexDefinition = { new Global() };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          public __CenManEmIniciativasInsert__()
            {this("CenManEmIniciativasInsert", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
          /**
           * Stores global as the instance of the first complex definition, then updates that same
           * definition; both steps use the same offset.
           */
          public void setGlobal(Global global) throws isf.servlets.InvalidResult
              {readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
              updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
              }
          }

    /**
     * Keeps one start index for its three Long fields and another for the Tareas list.
     */
    static  class Global extends isf.servlets.ExchangeStructure {
         private int nInitialSimpleDefinition;
         private int nInitialComplexDefinition;
          protected Global(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bMandatory, bRepeatable);
            	/* Simple variables initialization of Global */
              isf.servlets.ExchangeVariable[] varDefinition = { new isf.servlets.ExchangeVariable_Long("id_iniciativa", "Id iniciativa"), 
              	                                                        new isf.servlets.ExchangeVariable_Long("num_iniciativa", "Num iniciativa"),
                                                                       new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock")};
            	nInitialSimpleDefinition = appendSimpleDefinitions(varDefinition);
            	/* Complex variables initialization of Global */
              isf.servlets.ExchangeStructure[] complexDefinition = { new Tareas() };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          public Global()
            {this("Global", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
          /**
           * Appends one task row and then updates the list definition; calling it several times
           * builds the list in call order.
           */
          public void addTareas(Tareas tareas) throws isf.servlets.InvalidResult
              {readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(tareas);
              updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
              }
              /**
               * Removes the row at nIndex from the task list and then updates the same definition.
               */
              public void removeTareas(int nIndex) throws isf.servlets.InvalidResult
              {readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
              updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
              }
          /**
           * Position 0; like the other setters, it writes the value first and then updates that
           * one definition.
           */
          public void setIdIniciativa(Long idIniciativa) throws isf.servlets.InvalidResult
           {writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],idIniciativa);
             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
           }
          /**
           * Position 1, the initiative number.
           */
          public void setNumIniciativa(Long numero) throws isf.servlets.InvalidResult
          {writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],numero);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
          }   
          /**
           * Position 2, the lock value of the initiative.
           */
          public void setOptimistLock(Long optimistLock) throws isf.servlets.InvalidResult
           {writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],optimistLock);
             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
           }
       
        /**
         * One row of the returned task list, holding its id at position 0 and its lock at position
         * 1.
         */
        public static class Tareas extends isf.servlets.ExchangeStructure {
           private int nInitialSimpleDefinition;
            protected Tareas(String strName, boolean bRepeatable, boolean bMandatory)
             {super(strName, bMandatory, bRepeatable);
            	/* Simple variables initialization of Tareas */
              isf.servlets.ExchangeVariable[] varDefinition = { new isf.servlets.ExchangeVariable_Long("id_tarea", "Id tarea"), 
              	                                                        new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock")
              	                                                      };
            	nInitialSimpleDefinition = appendSimpleDefinitions(varDefinition);
            }
           /**
            * Passes true for both flags, and installs the arranger after the two variables are
            * registered.
            */
           public Tareas()
             {this("Tareas", true, true);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
             }    
           public void setIdTarea(Long idTarea) throws isf.servlets.InvalidResult
           {writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],idTarea);
             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
           }   
          public void setOptimistLock(Long optimistLock) throws isf.servlets.InvalidResult
           {writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],optimistLock);
             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
           }
     }
	}
  }
