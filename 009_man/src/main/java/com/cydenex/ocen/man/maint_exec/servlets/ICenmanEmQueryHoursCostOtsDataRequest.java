/*
 * Reads an incoming query request through a tree of exchange structures: a root that holds one
 * Data element, which holds twenty-two scalar fields. The constructors register the definition
 * arrays and keep the base index returned by appendSimpleDefinitions or appendComplexDefinitions.
 * Each getter reads the definition at that base plus a fixed offset and casts the result to the
 * declared type. Boxed getters pass false to readFieldValue, and getters that return primitives
 * pass true and unbox the result.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract whose only accessor returns the Data element, reporting problems through
 * InvalidRequest.
 */
public interface ICenmanEmQueryHoursCostOtsDataRequest extends Request,IValidable
{
	/**
	 * Reads the field {@code data}.
	 * @return The field value
	 * @throws InvalidRequest  If the request is not valid
	*/
	public Data getData() throws InvalidRequest ;
	
	/**
	 * Root element of the request; its only complex child is the Data definition at offset 0.
	 */
	public static class __CenmanEmQueryHoursCostOtsData__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected __CenmanEmQueryHoursCostOtsData__(String strName,boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's parameter order.
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Data()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenmanEmQueryHoursCostOtsData__()
		{
			this("Cenman_em_query_hours_cost_ots_data",false,false);
			// The arranger is installed only here, not in the protected constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Reads instance 0 of the Data slot, so only the first Data instance is ever returned.
		 */
		public Data getData()  throws InvalidRequest 
		{
			return (Data)(Data)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}
	
	/**
	 * Flat set of request parameters; each getter's offset is its position in the definition array
	 * below.
	 */
	public static class Data extends ExchangeStructure
	{
		/**
		 * Base index returned by appendSimpleDefinitions; every getter adds its own offset from 0
		 * to 21 to it.
		 */
		private int nInitialSimpleDefinition;
		protected Data(String strName,boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// The order is significant: for example, inicio is element 15, so getInicio reads
			// base+15, and adding or moving an entry shifts every later getter.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_elem","ID NODO",true),
				new ExchangeVariable_String("fecha_ini","Fecha inicio filtrado",true),
				new ExchangeVariable_String("fecha_fin","Fecha fin filtrado",true),
				new ExchangeVariable_String("cod_servicio","Servicio ejecutor",true),
				new ExchangeVariable_Long("filtro_servicio","Indica si aplica el servicio ejecutor",true),
				new ExchangeVariable_Long("id_proyecto","Id del proyecto en la ot",true),
				new ExchangeVariable_Long("filtro_proyecto","Indica si aplica el filtro del proyecto",true),
				new ExchangeVariable_String("clase_elemento","Clase de Elemento"),
				new ExchangeVariable_String("cod_amb_externo","Indica el c\u00f3digo de ambito externo"),
				new ExchangeVariable_String("cod_amb_propio","Indica el c\u00f3digo de ambito propio"),
				new ExchangeVariable_String("fecha_peticion","Indica la fecha de la primera peticion al servidor",true),
				new ExchangeVariable_Boolean("nueva_peticion","Indica si se trata de la primera peticion al servidor",true),
				new ExchangeVariable_Boolean("flg_query_work_type","Indica si se va a ejecutar la query de tipos de mantenimiento",true),
				new ExchangeVariable_Boolean("flg_query_service_type","Indica si se va a ejecutar la query por servicio ejecutor",true),
				new ExchangeVariable_Boolean("flg_query_system_type","Indica si se va a ejecutar la query agrupando por clase de elemento",true),
				new ExchangeVariable_Int("inicio","Indica el comienzo para tomar datos",true),
				new ExchangeVariable_Long("id_contratista","Identificador del contratista"),
				new ExchangeVariable_Long("filtro_contratista","Indica si aplica el filtro del contratista"),
				new ExchangeVariable_Long("id_contrato","Identificador del contrato"),
				new ExchangeVariable_Long("filtro_contrato","Indica si aplica el filtro del contratista"),
				new ExchangeVariable_Long("id_revision","Identificador de la revision"),
				new ExchangeVariable_Long("filtro_revision","Indica si aplica el filtro del contratista")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public Data()
		{
			this("data",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		/**
		 * Boxed getters pass false and return the read value cast to Long or String without
		 * further checks.
		 */
		public Long getIdElem()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public String getFechaIni()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		public String getFechaFin()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
		public String getCodServicio()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}
		public Long getFiltroServicio()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
		}
		public Long getIdProyecto()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
		}
		public Long getFiltroProyecto()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
		}
		public String getClaseElemento()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
		}
		public String getCodAmbExterno()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
		}
		public String getCodAmbPropio()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
		}
		public String getFechaPeticion()  throws InvalidRequest 
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
		}
		/**
		 * The primitive getters pass true and unbox the result, so a null read would raise
		 * NullPointerException at booleanValue().
		 */
		public boolean getNuevaPeticion()  throws InvalidRequest 
		{
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],true)).booleanValue();
		}
		public boolean getFlgQueryWorkType()  throws InvalidRequest 
		{
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],true)).booleanValue();
		}
		public boolean getFlgQueryServiceType()  throws InvalidRequest 
		{
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],true)).booleanValue();
		}
		public boolean getFlgQuerySystemType()  throws InvalidRequest 
		{
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],true)).booleanValue();
		}
		/**
		 * Reads offset 15 and unboxes the result as an Integer, so the value must have been read
		 * as an Integer for the cast to succeed.
		 */
		public int getInicio()  throws InvalidRequest 
		{
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],true)).intValue();
		}
		/**
		 * Offsets 16 to 21 alternate between an identifier and the filter value read alongside it:
		 * contratista, then contrato, then revision.
		 */
		public Long getIdContratista()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
		}
		public Long getFiltroContratista()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
		}
		public Long getIdContrato()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
		}
		public Long getFiltroContrato()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
		}
		public Long getIdRevision()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
		}
		/**
		 * Last definition at offset 21; a new field added to the array would go at offset 22.
		 */
		public Long getFiltroRevision()  throws InvalidRequest 
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
		}
	
	}
}
