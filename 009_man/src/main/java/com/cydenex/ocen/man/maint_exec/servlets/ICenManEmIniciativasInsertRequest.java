/*
 * Reads the request for inserting or modifying an initiative together with its tasks. The root
 * structure holds one Global, which holds fifteen simple fields and one TareasIniciativa, which in
 * turn holds a repeatable list of Tareas. Each constructor registers its definition arrays and
 * keeps the start index that the append call returns, and every getter reads at that index plus a
 * fixed position. The exists methods wrap the getters and answer false on null or on
 * InvalidRequest. The four date getters also convert through the time zone helper using the user
 * of the thread's session, so writeSession must run on the same thread before any of them is
 * called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

/**
 * Declares the two accessors for the request's single Global; the nested root structure class
 * below has methods with the same signatures.
 */
public interface ICenManEmIniciativasInsertRequest extends isf.servlets.Request, isf.servlets.IValidable
  {
    public Global getGlobal() throws isf.servlets.InvalidRequest;
    public boolean existsGlobal();

    /**
     * Root of the request tree, registered as "CenManEmIniciativasInsert" with false for both
     * flags; its only child is Global, and it also holds the per-thread session that Global's date
     * getters read.
     */
    static class __CenManEmIniciativasInsert__ extends isf.servlets.ExchangeStructure3 {
         /**
          * Start index that appendComplexDefinitions returned for the Global child; getGlobal
          * reads at this index plus 0.
          */
         private int nInitialComplexDefinition;
         /**
          * This field holds one session per thread, and writeSession replaces it for the current
          * thread only. The date getters in Global read this field directly, so it must hold a
          * session with a user set before any of them is called.
          */
         private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>(){ 
             protected isf.servlets.Session initialValue(){ return new isf.servlets.Session();}
          };
          /**
           * Builds the child definitions only; the public constructor calls this first and then
           * installs the arranger, so the arranger is created after Global is registered.
           */
          protected __CenManEmIniciativasInsert__(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
            	/* Complex variables initialization of __CenManEmIniciativasInsert__ */
              isf.servlets.ExchangeStructure[] complexDefinition = { new Global() };
              // The offset is kept instead of assuming 0, so getGlobal still finds Global if the
              // base class already holds definitions.
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          public __CenManEmIniciativasInsert__ ()
            {this("CenManEmIniciativasInsert", false, false);
            	// Installed after this(...) has returned, once every complex definition is in
            	// place.
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
          
         /**
          * Package-private, so only code in this package can set the session; it must be called on
          * the same thread that will later read Global's dates.
          */
         void writeSession(isf.servlets.Session session)
	       {__CenManEmIniciativasInsert__.THREAD_SESSION.set(session);
	       }
		     /**
		      * On a thread that never called writeSession, this returns the fresh Session made by
		      * initialValue, never a session written by another thread.
		      */
		     isf.servlets.Session readSession()
		    {return __CenManEmIniciativasInsert__.THREAD_SESSION.get();
		    }
            /**
             * Global is registered as not repeatable, so only instance 0 is read.
             */
            public Global getGlobal() throws isf.servlets.InvalidRequest
              {return (Global) (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
              }
            /**
             * Returns false both when Global is absent and when reading it throws InvalidRequest,
             * so callers cannot tell the two cases apart.
             */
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
     * Holds the initiative's own fields and its task list. The getters depend on where each
     * variable sits in the constructor's array: for example, getUnidad reads
     * nInitialSimpleDefinition + 14, the fifteenth and last entry. Inserting a variable in the
     * middle of the array would shift every getter after it onto the wrong field.
     */
    static  class Global extends isf.servlets.ExchangeStructure3 {
         /**
          * Start index returned by appendSimpleDefinitions; positions 0 to 14 follow the order of
          * varDefinition.
          */
         private int nInitialSimpleDefinition;
         /**
          * Start index of the single complex child, TareasIniciativa.
          */
         private int nInitialComplexDefinition;
          /**
           * TareasIniciativa is not repeatable, so only instance 0 is read.
           */
          public TareasIniciativa getTareasIniciativa() throws isf.servlets.InvalidRequest
              {return (TareasIniciativa) (TareasIniciativa)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
              }
            public boolean existsTareasIniciativa()
              {
              	try
              	   {return getTareasIniciativa() != null ;
              	   }
              	catch (isf.servlets.InvalidRequest ex)
              	   {return false;
              	   }
              }
          /**
           * Simple variables are appended before the complex child, and each start index is stored
           * as soon as it is returned.
           */
          protected Global(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
            	/* Simple variables initialization of Global */
              isf.servlets.ExchangeVariable[] varDefinition = { new isf.servlets.ExchangeVariable_Boolean("bo_inserta", "Inserta o Modifica"), 
              	                                                        new isf.servlets.ExchangeVariable_Long("id_iniciativa", "Id de la iniciatica"), 
              	                                                        new isf.servlets.ExchangeVariable_String("descripcion","Descripcion",true), 
              	                                                        new isf.servlets.ExchangeVariable_String("tipo_iniciativa","Tipo iniciativa",true), 
              	                                                        new isf.servlets.ExchangeVariable_String("estado_iniciativa","Estado de la iniciativa",true), 
              	                                                        new isf.servlets.ExchangeVariable_Long("responsable","Id del responsable"), 
              	                                                        new isf.servlets.ExchangeVariable_Double("impacto_potencia","Impacto Potencia"), 
              	                                                        new isf.servlets.ExchangeVariable_Double("impacto_real","Impacto Real"), 
              	                                                        new isf.servlets.ExchangeVariable_DateTime("fecha_propuesta","Fecha propuesta"), 
              	                                                        new isf.servlets.ExchangeVariable_DateTime("fecha_inicio","Fecha Inicio"), 
              	                                                        new isf.servlets.ExchangeVariable_DateTime("fecha_fin","Fecha Fin"), 
              	                                                        new isf.servlets.ExchangeVariable_DateTime("fecha_revision","Fecha Revision"), 
              	                                                        new isf.servlets.ExchangeVariable_Long("id_ac_mejora","Accion Mejora asociada",true),
              	                                                        new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock",true),
              	                                                        new isf.servlets.ExchangeVariable_Long("unidad","Unidad")
              	                                                      };
            	// Every simple getter below adds its fixed position to this value.
            	nInitialSimpleDefinition = appendSimpleDefinitions(varDefinition);
            	/* Complex variables initialization of Global */
              isf.servlets.ExchangeStructure[] complexDefinition = { new TareasIniciativa() };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          /**
           * Registers the structure as "Global" with false for both flags, then installs the
           * arranger after the definitions exist.
           */
          public Global()
            {this("Global", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
         /**
          * Returns the raw Boolean at position 0, which can be null; unlike the date fields, it is
          * not converted.
          */
         public Boolean getBoInserta() throws isf.servlets.InvalidRequest
            {return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }
         /**
          * Each exists method follows this pattern: true only when the getter returns a non-null
          * value without throwing InvalidRequest.
          */
         public boolean existsBoInserta()
            {
            	try
            	   {return getBoInserta() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 1.
          */
         public Long getIdIniciativa() throws isf.servlets.InvalidRequest
            {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }
         public boolean existsIdIniciativa()
            {
            	try
            	   {return getIdIniciativa() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Positions 2 to 4 are the three String fields, read without any conversion.
          */
         public String getDescripcion() throws isf.servlets.InvalidRequest
            {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }
         public boolean existsDescripcion()
            {
            	try
            	   {return getDescripcion() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         public String getTipoIniciativa() throws isf.servlets.InvalidRequest
            {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }
         public boolean existsTipoIniciativa()
            {
            	try
            	   {return getTipoIniciativa() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         public String getEstadoIniciativa() throws isf.servlets.InvalidRequest
            {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
            }
         public boolean existsEstadoIniciativa()
            {
            	try
            	   {return getEstadoIniciativa() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 5.
          */
         public Long getResponsable() throws isf.servlets.InvalidRequest
            {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
            }
         public boolean existsResponsable()
            {
            	try
            	   {return getResponsable() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Positions 6 and 7 are the two Double impact values.
          */
         public Double getImpactoPotencia() throws isf.servlets.InvalidRequest
            {return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
            }
         public boolean existsImpactoPotencia()
            {
            	try
            	   {return getImpactoPotencia() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         public Double getImpactoReal() throws isf.servlets.InvalidRequest
            {return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
            }
         public boolean existsImpactoReal()
            {
            	try
            	   {return getImpactoReal() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
       /**
        * Unlike the other getters, the four date getters pass the raw value through
        * CenBdiTimeZoneHelper.convertToServerDate. They use the id of the user in the thread's
        * session, so the result depends on whichever session was written last on it. If getUser()
        * returns null, the call fails with NullPointerException.
        */
       public java.util.Date getFechaPropuesta() throws isf.servlets.InvalidRequest
            {return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false),__CenManEmIniciativasInsert__.THREAD_SESSION.get().getUser().getId());
            }
         /**
          * The catch covers only InvalidRequest, so any other exception thrown by the date
          * conversion in getFechaPropuesta passes out of this method.
          */
         public boolean existsFechaPropuesta()
            {
            	try
            	   {return getFechaPropuesta() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Same conversion as getFechaPropuesta, applied to the value at position 9.
          */
         public java.util.Date getFechaInicio() throws isf.servlets.InvalidRequest
            {return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false),__CenManEmIniciativasInsert__.THREAD_SESSION.get().getUser().getId());
            }
         public boolean existsFechaInicio()
            {
            	try
            	   {return getFechaInicio() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 10, converted in the same way.
          */
         public java.util.Date getFechaFin() throws isf.servlets.InvalidRequest
            {return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false),__CenManEmIniciativasInsert__.THREAD_SESSION.get().getUser().getId());
            }
         public boolean existsFechaFin()
            {
            	try
            	   {return getFechaFin() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 11, the last of the four converted dates.
          */
         public java.util.Date getFechaRevision() throws isf.servlets.InvalidRequest
            {return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false),__CenManEmIniciativasInsert__.THREAD_SESSION.get().getUser().getId());
            }
         public boolean existsFechaRevision()
            {
            	try
            	   {return getFechaRevision() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            }
         /**
          * Position 12.
          */
         public Long getIdAcMejora() throws isf.servlets.InvalidRequest
            {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
            }
         public boolean existsIdAcMejora()
            {
            	try
            	   {return getIdAcMejora() != null ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
            } 
         /**
          * Position 13; this lock value belongs to the initiative, while each Tareas row carries
          * its own lock.
          */
         public Long getOptimistLock() throws isf.servlets.InvalidRequest
          {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false);
          }
       public boolean existsOptimistLock()
          {
          	try
          	   {return getOptimistLock() != null ;
          	   }
          	catch (isf.servlets.InvalidRequest ex)
          	   {return false;
          	   }
          }
         /**
          * Position 14, the last simple definition of Global.
          */
         public Long getUnidad() throws isf.servlets.InvalidRequest
          {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false);
          }
       public boolean existsUnidad()
          {
          	try
          	   {return getUnidad() != null ;
          	   }
          	catch (isf.servlets.InvalidRequest ex)
          	   {return false;
          	   }
          }
       /**
        * Wrapper with no simple fields whose only child is the repeatable Tareas list; its start
        * index is kept in nInitialComplexDefinition.
        */
       public static class TareasIniciativa extends isf.servlets.ExchangeStructure3 {
          private int nInitialComplexDefinition;
          protected TareasIniciativa(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
            	/* Complex variables initialization of TareasIniciativa */
              isf.servlets.ExchangeStructure[] complexDefinition = { new Tareas() };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
            }
          /**
           * Registered as "TareasIniciativa" and not repeatable, so Global's getter reads only
           * instance 0.
           */
          public TareasIniciativa()
            {this("TareasIniciativa", false, false);
            	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
            /**
             * Returns the number of Tareas instances in the request; valid indexes for getTareas
             * run from 0 to this count minus 1.
             */
            public int getTareasCount() throws isf.servlets.InvalidRequest
              {return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
              }
            /**
             * Reads one task row by position from the list whose size getTareasCount reports.
             */
            public Tareas getTareas(int nIndex) throws isf.servlets.InvalidRequest
              {return (Tareas) (Tareas)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
              }
            /**
             * Unlike the other exists methods, this one checks the count rather than null, so an
             * empty task list counts as absent.
             */
            public boolean existsTareas()
            {
            	try
            	   {return getTareasCount() > 0 ;
            	   }
            	catch (isf.servlets.InvalidRequest ex)
            	   {return false;
            	   }
             }
       /**
        * One task row with four simple fields at positions 0 to 3: task number, description,
        * conclusions and lock.
        */
       public static class Tareas extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;
           protected Tareas(String strName, boolean bRepeatable, boolean bMandatory)
            {super(strName, bRepeatable, bMandatory);
           	/* Simple variables initialization of Tareas */
           isf.servlets.ExchangeVariable[] varDefinition = { new isf.servlets.ExchangeVariable_Long("num_tarea", "Numero de tarea",true),
             		                                                      new isf.servlets.ExchangeVariable_String("des_tarea", "Descripcion Tarea",true), 
             		                                                      new isf.servlets.ExchangeVariable_String("conclusiones","Conclusiones Tarea"),
                                                                       new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist lock",true)
             	                                                       };
            	// getNumTarea through getOptimistLock read at positions 0 to 3 from this start
            	// index.
            	nInitialSimpleDefinition = appendSimpleDefinitions(varDefinition);
            }
           /**
            * Passes true as the repeatable flag; it is the only repeatable structure in this
            * request, which is why TareasIniciativa reads it by count and index.
            */
           public Tareas()
            {this("Tareas", true, false);
           	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
        public Long getNumTarea() throws isf.servlets.InvalidRequest
           {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
           }
        public boolean existsNumTarea()
           {
           	try
           	   {return getNumTarea() != null ;
           	   }
           	catch (isf.servlets.InvalidRequest ex)
           	   {return false;
           	   }
           }
        public String getDesTarea() throws isf.servlets.InvalidRequest
           {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
           }
        public boolean existsDesTarea()
           {
           	try
           	   {return getDesTarea() != null ;
           	   }
           	catch (isf.servlets.InvalidRequest ex)
           	   {return false;
           	   }
           }
        public String getConclusiones() throws isf.servlets.InvalidRequest
           {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
           }
        public boolean existsConclusiones()
           {
           	try
           	   {return getConclusiones() != null ;
           	   }
           	catch (isf.servlets.InvalidRequest ex)
           	   {return false;
           	   }
           }
        /**
         * Position 3; this lock belongs to the task row, separate from Global's lock at position
         * 13.
         */
        public Long getOptimistLock() throws isf.servlets.InvalidRequest
        {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
        }
     public boolean existsOptimistLock()
        {
        	try
        	   {return getOptimistLock() != null ;
        	   }
        	catch (isf.servlets.InvalidRequest ex)
        	   {return false;
        	   }
        }
	}
      }
  }

}
