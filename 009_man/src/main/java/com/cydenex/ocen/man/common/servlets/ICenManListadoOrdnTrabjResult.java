/*
 * Defines the result payload of a work-order listing as a non-repeatable, optional structure named
 * "CenManListadoOrdnTrabj" holding an integer order counter and a repeatable list of "accion"
 * child structures, each with 23 mandatory fields. Constructors register field definitions with
 * the ExchangeStructure3 base and keep the returned start index. Setters and list mutators address
 * a definition as that index plus a fixed offset, write the value, then call the matching update
 * method. The outer structure keeps its Session per thread, and a thread gets a new one on its
 * first read.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Write side of the work-order listing result; the nested structure class below defines the same
 * three mutators with matching signatures.
 */
public interface ICenManListadoOrdnTrabjResult extends Result, IValidable 
{
	public void addAccion(Accion myAccion) throws InvalidResult;
	public void removeAccion(int n) throws InvalidResult;
	public void setContadorAcc(int myContadorAcc) throws InvalidResult;


   /**
    * Outer result structure; build it through the public constructor, since only that one attaches
    * the arranger.
    */
   static class __CenManListadoOrdnTrabj__ extends ExchangeStructure3
   {
	  
	   //current Session
	   private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
		   protected Session initialValue()
		   {
			   return new Session();
		   }
	   };
	   
      /**
       * Start indices returned when the simple and complex definitions are appended; every
       * accessor adds its fixed offset to these values.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected __CenManListadoOrdnTrabj__(String strName, boolean bRepeatable, boolean bMandatory) 
      {
        super(strName,  bRepeatable,  bMandatory);

        // contador_acc, the only simple field, sits at offset 0, which setContadorAcc relies on.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
        	new ExchangeVariable_Int("contador_acc",  "Contador de ordenes de trabajo"),
           
        };
        // se almacena el indice de entrada:
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        // The Accion instance registered here is the definition for the repeatable child list that
        // addAccion and removeAccion reach at offset 0.
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
            new Accion(), //accion
        };
        // se almacena el indice de entrada
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public __CenManListadoOrdnTrabj__() {
          this("CenManListadoOrdnTrabj", /*repetible:*/false, /*mandatory*/false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      void writeSession(Session session)
      {
   	    // The session is held per thread, so this replaces it only for the current thread.
   	    CURRENT_SESSION.set(session);
      }
      
      /**
       * Returns the calling thread's Session; two threads calling at once each get their own.
       */
      Session readSession()
      {
   	    return CURRENT_SESSION.get(); // busco la session actual
      }

      
      /**
       * Adds the given Accion as a new instance of the child list, then passes the same definition
       * to updateComplexStructure; both steps target offset 0.
       */
      public void addAccion(Accion myAccion) throws InvalidResult
      {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAccion);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      /**
       * Removes the instance selected by n from the same child list, then updates the same
       * definition, in the same write-then-update order as addAccion.
       */
      public void removeAccion(int n) throws InvalidResult
      {
      	readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
      	updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      /**
       * Boxes the int for writeFieldValueObj: setContadorAcc(12) stores Integer 12 in
       * contador_acc, matching its ExchangeVariable_Int type.
       */
      public void setContadorAcc(int myContadorAcc) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(myContadorAcc));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
   }
   
   /**
    * Repeatable child structure named "accion". The setters appear before the field and
    * constructor but depend on the nInitialSimpleDefinition value the constructor sets; offsets 0
    * to 22 mirror the array order.
    */
   static class Accion extends ExchangeStructure3 
   {

		/**
		 * Takes a boxed Long and passes it unchanged, matching the ExchangeVariable_Long at offset
		 * 0; unlike setHorasDur and setAveria, it does no boxing.
		 */
		public void setIdOt(Long myIdOt) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setTipRegistro(String myTipRegistro) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myTipRegistro);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setIdEntity(String myIdEntity) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdEntity);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setState(String myState) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myState);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setEmplzPadre(String myEmplzPadre) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myEmplzPadre);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		
		public void setTipEntity(String myTipEntity) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myTipEntity);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		public void setCodFuncional(String myCodFuncional) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodFuncional);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setNomFuncional(String myNomFuncional) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myNomFuncional);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		public void setDescripcion(String myDescripcion) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myDescripcion);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		
		
		public void setCriticidad(String myCriticidad) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCriticidad);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		public void setServEjec(String myServEjec) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myServEjec);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setEquipTrabajo(String myEquipTrabajo) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myEquipTrabajo);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		
		public void setTipTrabajo(String myTipTrabajo) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myTipTrabajo);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		public void setServSoli(String myServSoli) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myServSoli);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
		
		
		/**
		 * Example: setHorasDur(8) boxes 8 into an Integer and stores it at offset 14, the
		 * ExchangeVariable_Int named horas_dur.
		 */
		public void setHorasDur(int myHorasDur) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], new Integer(myHorasDur));
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
		
		
		public void setContratista(String myContratista) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myContratista);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
		}
		
		
		/**
		 * The four date setters at offsets 16 to 19, and setFecAveria at 21, take plain strings,
		 * so no date format is enforced in this class.
		 */
		public void setFecIniPrev(String myFecIniPrev) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myFecIniPrev);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
		}
		
		public void setFecFinPrev(String myFecFinPrev) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myFecFinPrev);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
		}
		
		
		public void setFecIniReal(String myFecIniReal) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myFecIniReal);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
		}
		
		public void setFecFinReal(String myFecFinReal) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myFecFinReal);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
		}
		
		
		/**
		 * Boxes the flag into a Boolean for offset 20, the only ExchangeVariable_Boolean in the
		 * array.
		 */
		public void setAveria(boolean myAveria) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], new Boolean(myAveria));
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
		}
		
		public void setFecAveria(String myFecAveria) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myFecAveria);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
		}
		
		public void setTipAveria(String myTipAveria) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myTipAveria);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
		}
		
	   
	   /**
	    * Start index returned by appendSimpleDefinitions; each setter adds its offset, from 0 to
	    * 22, to it.
	    */
	   private int nInitialSimpleDefinition;

	   protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
	     super(strName,  bRepeatable,  bMandatory);

	     // There are 23 entries, all flagged mandatory, and their order defines the setter
	     // offsets: tip_entity is sixth, so setTipEntity writes at index + 5. Inserting or
	     // removing an entry would shift every later offset and make the setters write the wrong
	     // field.
	     ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
	     {   	   
	    	   new ExchangeVariable_Long("id_ot",  "Identificador de la ot", /*mandatory */ true),
	    	   new ExchangeVariable_String("tip_registro",  "Tipo de registro", /*mandatory */ true),
	    	   new ExchangeVariable_String("id_entity",  "Número de la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("state",  "Estado de la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("emplz_padre",  "Código Funcional del nodo de Tipo entidad", /*mandatory */ true),
	           new ExchangeVariable_String("tip_entity",  "Tipo Entidad del elemento al que aplica la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("cod_funcional",  "Cod_funcional del equipo de la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("nom_funcional",  "Nom_funcional del equipo de la OT", /*mandatory */ true),
	           new ExchangeVariable_String("descripcion",  "Descripción Acción Des_trabajo de la OT", /*mandatory */ true),
	           new ExchangeVariable_String("criticidad",  "Prioridad  definida en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("serv_ejec",  "Si tiene asignado un Servicio ejecutor definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("equip_trabajo",  "Si tiene asignado un equipo o Técnico de Movilidad definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("tip_trabajo",  "Correctivo, Preventivo, Predictivo, Prescripción . definido en la OT", /*mandatory */ true),
	           new ExchangeVariable_String("serv_soli",  "Grupo que crea la OT servicio ejecutor asociado a la persona que crea la solicitud", /*mandatory */ true),
	    	   new ExchangeVariable_Int("horas_dur",  "Previsión de horas de duración de la tarea definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("contratista",  "Proveedor del mantenimiento definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("fec_ini_prev",  "Fecha inicio Prevista definido en la OT", /*mandatory */ true),
	           new ExchangeVariable_String("fec_fin_prev",  "Fecha fin Prevista definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("fec_ini_real",  "Fecha inicio Real definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("fec_fin_real",  "Fecha fin Real definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_Boolean("averia",  "Indicador de Avería flag definido en la OT", /*mandatory */ true),
	    	   new ExchangeVariable_String("fec_averia",  "Fecha en que se produce la Avería definido en la OT", /*mandatory */ true),
	           new ExchangeVariable_String("tip_averia",  "Definido en la OT", /*mandatory */ true)
		     };

	     nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	   }
	   
	     /**
	      * Registers the structure as "accion", repeatable and optional, then attaches the
	      * arranger, which the protected constructor alone does not do.
	      */
	     public Accion() {
	         this("accion", /*repetible:*/true,/*mandatory*/ false);
	         
	         this.writeArranger(new StructureArrangerNudeImpl2(this));
	     }
  }

}
