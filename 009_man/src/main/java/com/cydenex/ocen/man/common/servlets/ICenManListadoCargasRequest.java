/*
 * Describes the request for a listing of cargas and a nested structure that declares twelve fields
 * and reads them back by position. The constructor appends the field definitions in a fixed order
 * and keeps the starting offset that appendSimpleDefinitions returns. Each getter reads the slot
 * at that offset plus its own fixed index, so the array order and the getter indices must change
 * together. Each exists method wraps its getter and returns false on InvalidRequest and, for the
 * non-int fields, also on null. The session is held in one static field shared by every instance.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** 
 *  Clase que recoge los datos que son necesarios para solicitar el 
 *  listado de cargas
 *  
 */
public interface ICenManListadoCargasRequest extends Request, IValidable 
{
	public int getContador () throws InvalidRequest;

	public boolean existsContador ();
	
	public String getEmpresa () throws InvalidRequest;
	
	public boolean existsEmpresa ();
	
	public String getUsuario () throws InvalidRequest;
	
	public boolean existsUsuario ();

	public String getLang () throws InvalidRequest;
	
	public boolean existsLang ();

	public String getTipRangFechas () throws InvalidRequest;
	
	public boolean existsTipRangFechas ();
	
	public java.util.Date getFecIni () throws InvalidRequest;
	
	public boolean existsFecIni ();
	
	public java.util.Date getFecFin () throws InvalidRequest;
	
	public boolean existsFecFin ();
	
	public String getServEjec () throws InvalidRequest;
	
	public boolean existsServEjec ();
	
	public String getEquipTrab () throws InvalidRequest;
	
	public boolean existsEquipTrab ();
		
	public String getListTipTbjo () throws InvalidRequest;
	
	public boolean existsListTipTbjo ();
	
	public String getListCodFuncional () throws InvalidRequest;
	
	public boolean existsListCodFuncional ();
	
	public String getListState () throws InvalidRequest;
	
	public boolean existsListState ();
	
	/**
	 * Provides the same getters as the interface but does not declare that it implements it.
	 * Fields are found through the offset kept in nInitialSimpleDefinition.
	 */
	public static class __CenManListadoCargas__ extends ExchangeStructure3
	{
		/**
		 * Position in the inherited simpleDefinitions array where this class's definitions begin.
		 * Every getter adds its fixed index to it.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Static, so one writeSession call changes the session seen by every instance. Its
		 * starting value is an anonymous Session subclass whose initialValue yields a new Session.
		 */
		static Session SESSION = new Session () { protected Session initialValue () { return new Session (); } };
		
		protected __CenManListadoCargas__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			
			// This local array shadows the inherited field only inside the constructor. Its order
			// fixes the getter indices: contador 0, empresa 1, usuario 2, lang 3, tip_rang_fechas
			// 4, fec_ini 5, fec_fin 6, serv_ejec 7, equip_trab 8, list_tip_tbjo 9,
			// list_cod_funcional 10, list_state 11.
			ExchangeVariable[] simpleDefinitions =
				{
 					new ExchangeVariable_Int ("contador", 
							"Indica si se devuelve el contador 0 o el listado 1", 
							true),
					new ExchangeVariable_String ("empresa", 
							"Empresa propietaria", 
							true),
					new ExchangeVariable_String ("usuario", 
							"Usuario que solicita los datos", 
							true),
					new ExchangeVariable_String ("lang", 
							"Idioma en el que se solicitan los datos", 
							true),
					new ExchangeVariable_String("tip_rang_fechas", "R - Reales / P - Previstas"),
					new ExchangeVariable_DateTime("fec_ini", "Fecha inicio"),
					new ExchangeVariable_DateTime("fec_fin","Fecha fin"),
				
					new ExchangeVariable_String("serv_ejec", "Servicio ejecutor del usuario que solicita la consulta."),
					
					new ExchangeVariable_String("equip_trab", "Equipo de Trabajo del usuario que solicita la consulta."),
					new ExchangeVariable_String("list_tip_tbjo", "Tipos de orden de trabajo"),
					new ExchangeVariable_String("list_cod_funcional", ""),
					new ExchangeVariable_String("list_state", "Estados de la solicitud")
				};
			
			// The returned value becomes the base offset. If it were 2, for example, getFecIni
			// would read slot 2 + 5 = 7.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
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
			SESSION = session;
		}

		Session readSession ()
		{
			return SESSION;
		}
		
		//--------------------------------------------------------------------
		// Métodos para el acceso a la información específica de la clase de 
		// serialización - CenManListadoCargasRequest
		//--------------------------------------------------------------------
		public int getContador () throws InvalidRequest
		{			
			// Unlike every other getter, this one passes true as the second argument to
			// readFieldValue, and it unboxes the result with intValue. A null result would raise
			// NullPointerException, which existsContador does not catch.
			return ((Integer)readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], true)).intValue ();
		}

		public boolean existsContador ()
		{
			// Returns true whenever getContador completes without InvalidRequest. The value is not
			// inspected, so 0 counts as present.
			try
			{
				getContador ();
				return true;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		
		public String getEmpresa () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsEmpresa ()
		{
			try
			{
				// Here, and in every string and date exists method below, a null value counts as
				// absent, just as an InvalidRequest does.
				return getEmpresa ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getUsuario () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public boolean existsUsuario ()
		{
			try
			{
				return getUsuario ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getLang () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		public boolean existsLang ()
		{
			try
			{
				return getLang ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * The raw string is returned; the values it may take are not checked in this class.
		 */
		public String getTipRangFechas () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		public boolean existsTipRangFechas ()
		{
			try
			{
				return getTipRangFechas ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Only a cast to java.util.Date is done here; unlike the date setters of the result's
		 * Carga, no time-zone conversion is applied.
		 */
		public java.util.Date getFecIni () throws InvalidRequest
		{			
			return (java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
		}

		public boolean existsFecIni ()
		{
			try
			{
				return getFecIni ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public java.util.Date getFecFin () throws InvalidRequest
		{			
			return (java.util.Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
		}

		public boolean existsFecFin ()
		{
			try
			{
				return getFecFin ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		
		public String getServEjec () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
		}

		public boolean existsServEjec ()
		{
			try
			{
				return getServEjec ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getEquipTrab () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
		}

		public boolean existsEquipTrab ()
		{
			try
			{
				return getEquipTrab ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public String getListTipTbjo () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
		}

		public boolean existsListTipTbjo ()
		{
			try
			{
				return getListTipTbjo ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getListCodFuncional () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false);
		}

		public boolean existsListCodFuncional ()
		{
			try
			{
				return getListCodFuncional ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * This is the last index, 11. A field appended after list_state would take index 12 and
		 * need a matching getter here and in the interface.
		 */
		public String getListState () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+11], false);
		}

		public boolean existsListState ()
		{
			try
			{
				return getListState ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
