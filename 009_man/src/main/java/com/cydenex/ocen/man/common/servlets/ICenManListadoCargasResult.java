/*
 * Describes the result of a cargas listing: an outer structure holding one int counter plus Carga
 * instances, and the Carga structure with twenty-four fields written by position. Callers fill
 * Carga objects through their setters, attach them with addCarga, and set the counter with
 * setContadorAcc. Each write is followed by an update call on the same definition. The session is
 * kept both in a static field and in a per-thread slot. The four date setters of Carga convert
 * their value through CenBdiTimeZoneHelper using the user id from currentSession, so writeSession
 * must run on the building thread before those setters.
 */
package com.cydenex.ocen.man.common.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Only the write side is declared. The nested class supplies these methods without declaring that
 * it implements this interface.
 */
public interface ICenManListadoCargasResult extends Result, IValidable
{
	public void addCarga (Carga myCarga) throws InvalidResult;

	/**
	 * n is the position of the instance to remove; it is handed to removeInstance unchanged.
	 */
	public void removeCarga (int n) throws InvalidResult;

	public void setContadorAcc (int contAcc) throws InvalidResult;

	public static class __CenManListadoCargas__ extends ExchangeStructure3
	{
		/**
		 * Hold the offsets returned by the two append calls. contador_acc sits at simple offset +0
		 * and the Carga definition at complex offset +0.
		 */
		private int nInitialSimpleDefinition, nInitialComplexDefinition;

		/**
		 * Static and shared by all instances. writeSession replaces it for all of them.
		 */
		static Session SESSION = new Session () { protected Session initialValue () { return new Session (); } };

		/**
		 * Session written on the current thread, which the Carga date setters read, so it must hold
		 * the current user's session before any of them runs.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session> ();

		/**
		 * Prefers the session written on the current thread. Otherwise it falls back to the static
		 * field, which holds the session any thread wrote last or, if none has, the initial
		 * anonymous Session.
		 */
		private static Session currentSession ()
		{
			Session session = THREAD_SESSION.get ();
			return session != null ? session : SESSION;
		}
		
		protected __CenManListadoCargas__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);

			// There is a single simple definition, so setContadorAcc uses index 0.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_Int ("contador_acc","Contador de cargas")					
				};
				
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
				
			// This Carga object is the definition of the complex field. The rows added later
			// through addCarga are separate Carga objects supplied by the caller.
			ExchangeStructure[] complexDefinitions =
				{
					new Carga ()					
				};
				
			// addCarga and removeCarga use this offset to find both the writable structure and the
			// definition.
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}
		
		public __CenManListadoCargas__ ()
		{
			this ("CenManListadoCargas", false, false);
			
			// Guardar el arreglo utilizado
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		//--------------------------------------------------------------------
		// Métodos para el manejo y administración de la sesión
		//--------------------------------------------------------------------
		void writeSession (Session session)
		{
			// Writes both stores: the static field, seen by threads that never wrote their own
			// session, and the ThreadLocal for the current thread.
			SESSION = session;
			THREAD_SESSION.set (session);
		}

		Session readSession ()
		{
			// Goes through currentSession, so a thread that has written its own session gets that
			// one rather than the last global write.
			return currentSession ();
		}		

		//--------------------------------------------------------------------
		// Métodos para el acceso a la información específica de la clase de 
		// serialización - CenManListadoCargasResult
		//--------------------------------------------------------------------

		// Interface Carga
		public void addCarga (Carga myCarga) throws InvalidResult
		{			
			// Adds the caller's Carga to the writable structure of the complex field, then calls
			// updateComplexStructure on the matching definition. Both steps use the same offset.
			readFinalStructureForWrite (nInitialComplexDefinition+0).addInstance (myCarga);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeCarga (int n) throws InvalidResult
		{			
			// Takes the same two steps as addCarga, with removeInstance in place of addInstance.
			readFinalStructureForWrite (nInitialComplexDefinition+0).removeInstance (n);
			
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void setContadorAcc (int myContadorAcc) throws InvalidResult
		{						
			// The int is boxed into an Integer because the value is passed as an object, as
			// setIdInventario and setIdOt also do.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], new Integer (myContadorAcc));
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+0]);
		}		
	}
	
	/**
	 * The no-argument constructor names this structure carga and passes true as the bRepeatable
	 * argument, where the outer structure passes false.
	 */
	public static class Carga extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected Carga (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			
			// Definition order fixes the setter indices 0 to 23. Five fields are built with a
			// third argument of true: serv_ejec, id_entity, state, criticidad and emplz_padre.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String ("serv_ejec", 
							"Si tiene asignado un Servicio ejecutor definido en la Solicitud", 
							true),
					new ExchangeVariable_String ("id_entity", 
							"Número de AVISO", 
							true),	
					new ExchangeVariable_String("state","Estado de la solicitud",true),					
					new ExchangeVariable_String("cod_state","codigo del estado"),
					new ExchangeVariable_String("criticidad", "Prioridad definida en la Solicitud", true),
					
					new ExchangeVariable_Double("horas_dur","Previsión de horas de duración de la tarea definido en la AM"),
					new ExchangeVariable_String("contratista","Proveedor del mantenimiento definido en la AM"),
				
					new ExchangeVariable_DateTime("fec_ini_prev", "Fecha inicio Prevista"),
					new ExchangeVariable_DateTime("fec_fin_prev", "Fecha fin Prevista"),						
					new ExchangeVariable_DateTime("fec_ini_real", "Fecha inicio Real"),
					new ExchangeVariable_DateTime("fec_fin_real", "Fecha fin Real"),
					
					new ExchangeVariable_String("equip_trabajo", "Si tiene asignado un equipo definido en la Solicitud"),
					new ExchangeVariable_String("nombre_tec", "Nombre de Técnico"),
					new ExchangeVariable_Double("avance","% de Avance de la tarea, en función de la duración"),
					new ExchangeVariable_String("emplz_padre", "Código Funcional del nodo de Tipo entidad", true),
					new ExchangeVariable_Long("id_inventario", "ID_SECUENCIAL_INVENTARIO del elemento actual"),
					new ExchangeVariable_String("des_trabajo", "Descripcion de la orden de trabajo"),
					new ExchangeVariable_String("cod_tipo_tbjo", "Código del tipo de la orden de trabajo"),
					new ExchangeVariable_String("nom_funcional", "Nombre del elemento"),
					new ExchangeVariable_Long("id_ot", "ID de la OT"),
					new ExchangeVariable_String("cod_equip_trabajo", "Código del equipo de trabajo asociado"),
					new ExchangeVariable_String("plani",  "Si tiene fec_ini_prev será Planificada si no Sin planificar"),
					new ExchangeVariable_Long("empl_padre_id", "Id secuencial_inventario emplz padre"),
					new ExchangeVariable_String("empl_padre_nom_func", "Nom Funcional emplz padre")
				};
			
			// Every one of the twenty-four setters adds its index to this offset.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public Carga ()
		{
			this ("carga", true, false);
			
			// Guardar el arreglo utilizado
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}
		
		public void setServEjec (String myServEjec) throws InvalidResult
		{			
			// Each Carga setter writes the value and then calls updateSimpleStructure on the same
			// definition, using the same index in both calls.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], myServEjec);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+0]);
		}				
		
		public void setIdEntity (String myIdEntity) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+1], myIdEntity);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		
		public void setState (String myState) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+2], myState);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+2]);
		}
		
		public void setCodState (String myCodState) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+3], myCodState);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+3]);
		}
		
		public void setCriticidad (String myCriticidad) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+4], myCriticidad);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+4]);
		}
		
		/**
		 * setHorasDur, setAvance and setEmplPadreId take boxed types and pass them through as
		 * given. setIdInventario and setIdOt take a primitive long and box it.
		 */
		public void setHorasDur (Double myHorasDur) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+5], myHorasDur);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+5]);
		}
		
		public void setContratista (String myContratista) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+6], myContratista);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+6]);
		}
		
		
		public void setFecIniPrev (java.util.Date myFecIniPrev) throws InvalidResult
		{			
			// Converts the date to the client's date using the user id of the session written on
			// this thread. A session must therefore be written before any row with dates is
			// built. The converted value, not the argument, is the one stored.
			myFecIniPrev = CenBdiTimeZoneHelper.getInstance().convertToClientDate (myFecIniPrev, __CenManListadoCargas__.currentSession ().getUser ().getId ());
			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+7], myFecIniPrev);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+7]);
		}
		
		
		public void setFecFinPrev (java.util.Date myFecFinPrev) throws InvalidResult
		{			
			// Converts the value the same way as setFecIniPrev before writing slot 8. The chain
			// currentSession().getUser().getId() requires a session with a user.
			myFecFinPrev = CenBdiTimeZoneHelper.getInstance().convertToClientDate (myFecFinPrev, __CenManListadoCargas__.currentSession ().getUser ().getId ());
			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+8], myFecFinPrev);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+8]);
		}
		
		public void setFecIniReal (java.util.Date myFecIniReal) throws InvalidResult
		{			
			// Writes slot 9. The planned and real dates are converted independently, one helper
			// call per setter.
			myFecIniReal = CenBdiTimeZoneHelper.getInstance().convertToClientDate (myFecIniReal, __CenManListadoCargas__.currentSession ().getUser ().getId ());
			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+9], myFecIniReal);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+9]);
		}
		
		public void setFecFinReal (java.util.Date myFecFinReal) throws InvalidResult
		{			
			// Slot 10 is the last of the four converted dates; the setters after it do not read
			// the session.
			myFecFinReal = CenBdiTimeZoneHelper.getInstance().convertToClientDate (myFecFinReal, __CenManListadoCargas__.currentSession ().getUser ().getId ());
			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+10], myFecFinReal);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+10]);
		}
		
		public void setEquipTrabajo (String myEquipTrabajo) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+11], myEquipTrabajo);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+11]);
		}
		
		
		public void setNombreTec (String myNombreTec) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+12], myNombreTec);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+12]);
		}
		
		
		public void setAvance (Double myAvance) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+13], myAvance);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+13]);
		}
		
		public void setEmplzPadre (String myEmplzPadre) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+14], myEmplzPadre);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+14]);
		}
		
		
		public void setIdInventario (long myIdInventario) throws InvalidResult
		{			
			// The primitive long is boxed with new Long, so this setter cannot store null.
			// setEmplPadreId, by contrast, accepts a null Long.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+15], new Long (myIdInventario));
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+15]);
		}
		
		public void setDesTrabajo (String myDesTrabajo) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+16], myDesTrabajo);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+16]);
		}
		
		
		public void setCodTipoTbjo (String myCodTipoTbjo) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+17], myCodTipoTbjo);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+17]);
		}
		
		public void setNomFuncional (String myNomFuncional) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+18], myNomFuncional);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+18]);
		}

		public void setIdOt (long myIdOt) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+19], new Long (myIdOt));
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+19]);
		}
		
		public void setCodEquipTrabajo (String myCodEquipTrabajo) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+20], myCodEquipTrabajo);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+20]);
		}

		public void setPlani (String myPlani) throws InvalidResult
		{			
			// The caller supplies this value; this class does not derive it from fec_ini_prev.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+21], myPlani);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+21]);
		}
		
		public void setEmplPadreId (Long myEmplPadreId) throws InvalidResult
		{			
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+22], myEmplPadreId);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+22]);
		}
		
		public void setEmplPadreNomFunc (String myEmplPadreNomFunc) throws InvalidResult
		{			
			// This is the last index, 23. A field appended to the definitions would take index 24
			// and need its own setter.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+23], myEmplPadreNomFunc);
			
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+23]);
		}
		
	}
}
