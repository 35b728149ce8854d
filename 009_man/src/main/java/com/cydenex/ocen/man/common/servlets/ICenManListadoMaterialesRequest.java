/*
 * Describes a materials listing request and a nested structure that reads four fields by position:
 * contador, usuario, lang and num_ot. It follows the same pattern as the cargas request: the
 * constructor appends the definitions and keeps the starting offset, and each getter reads that
 * offset plus its index. Each exists method returns false on InvalidRequest and, for the string
 * fields, also on null. The session lives in a static field shared by all instances of this class.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** 
 *  Clase que recoge los datos que son necesarios para solicitar el 
 *  listado de materiales de una Orden de trabajo
 *  
 */
public interface ICenManListadoMaterialesRequest extends Request, IValidable 
{
	public int getContador () throws InvalidRequest;

	public boolean existsContador ();

	public String getUsuario () throws InvalidRequest;

	public boolean existsUsuario ();
	
	public String getLang () throws InvalidRequest;

	public boolean existsLang ();

	public String getNumOt () throws InvalidRequest;
	
	public boolean existsNumOt ();
	
	public static class __CenManListadoMateriales__ extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		/**
		 * This field belongs to this class alone, so writeSession here does not touch the SESSION
		 * fields of the other structures.
		 */
		static Session SESSION = new Session () { protected Session initialValue () { return new Session (); } };
		
		protected __CenManListadoMateriales__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			
			// Order fixes the getter indices: contador 0, usuario 1, lang 2, num_ot 3. There is no
			// empresa field, so usuario sits at 1 rather than 2 as in the cargas request.
			ExchangeVariable[] simpleDefinitions =
				{
 					new ExchangeVariable_Int ("contador", 
							"Indica si se devuelve el contador 0 o el listado 1", 
							true),
					new ExchangeVariable_String ("usuario", 
							"Usuario que solicita los datos", 
							true),
					new ExchangeVariable_String ("lang", 
							"Idioma en el que se solicitan los datos", 
							true),
					new ExchangeVariable_String("num_ot", "Número de la OT de la que se requieren los materiales",true),
				};

			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}

		public __CenManListadoMateriales__ ()
		{
			this ("CenManListadoMateriales", false, false);
			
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
		// serialización - CenManListadoMaterialesRequest
		//--------------------------------------------------------------------
		public int getContador () throws InvalidRequest
		{			
			// Passes true as the second argument and unboxes with intValue. existsContador catches
			// only InvalidRequest.
			return ((Integer)readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], true)).intValue ();
		}

		public boolean existsContador ()
		{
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

		public String getUsuario () throws InvalidRequest
		{			
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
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
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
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

		public String getNumOt () throws InvalidRequest
		{			
			// num_ot is returned as a String; any numeric parsing is left to the caller.
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		public boolean existsNumOt ()
		{
			try
			{
				return getNumOt ()!=null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
	}
}
