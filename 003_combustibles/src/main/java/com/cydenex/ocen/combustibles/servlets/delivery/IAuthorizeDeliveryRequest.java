/*
 * Describes the request payload for authorizing deliveries as a tree of exchange structures and
 * exposes typed getters over it. The root __AuthorizeDelivery__ holds four simple fields: a date
 * filter, a movement, a storage type and a String flag about authorizing when stock is left
 * negative or zero. It also holds two nested lists: DeliveriesList, which repeats Deliveries
 * entries, and ParametersList, which repeats Parameter entries. Each structure registers its field
 * and child definitions in its protected constructor and keeps the offset that the append call
 * returns. Its getters then read at that offset plus a fixed position. The public no-arg
 * constructors supply the element name and install a StructureArrangerNudeImpl once registration
 * is done.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for delivery authorization. Its six getters have the same names and return
 * types as those on the nested __AuthorizeDelivery__ structure, and each can throw InvalidRequest.
 */
public interface IAuthorizeDeliveryRequest extends Request, IValidable {

	public DeliveriesList getDeliveriesList() throws InvalidRequest;
	public ParametersList getParametersList() throws InvalidRequest;
	
	public Date getDateFirstFilter() throws InvalidRequest;
	
	public String getMovement() throws InvalidRequest;
    public String getStorageType() throws InvalidRequest;
    public String getAuthDelExistNegativeZero() throws InvalidRequest;
	
	public static class __AuthorizeDelivery__ extends ExchangeStructure {

		/**
		 * Offset returned by appendSimpleDefinitions. The four getters add 0 to 3 to it to index
		 * the inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset returned by appendComplexDefinitions. getDeliveriesList adds 0 and
		 * getParametersList adds 1.
		 */
		private int nInitialComplexDefinition;

		protected __AuthorizeDelivery__(final String strName, final boolean bRepeatable, final boolean bMandatory){
			
			// The flags reach the superclass as (name, mandatory, repeatable), the reverse of this
			// constructor's parameter order. The public constructor passes false for both, so here
			// the order has no effect.
			super(strName, bMandatory, bRepeatable);

			// Array order fixes each field's position. getDateFirstFilter, getMovement,
			// getStorageType and getAuthDelExistNegativeZero read offsets 0 to 3, so reordering or
			// inserting here shifts what each getter returns.
			final ExchangeVariable[] simpleDefinitions = {
				 new ExchangeVariable_Date("date_first_filter", "La primera fecha del criterio de búsqueda", true)
				,new ExchangeVariable_String("movement", "Movimiento seleccionado en el criterio de búsqueda", true)
                ,new ExchangeVariable_String("storage_type", "Tipo de almacén seleccionado", true)
                ,new ExchangeVariable_String("authDelExistNegativeZero", "Autorizar entregas de US EA aunque se queden existencias negativas o cero")
			};
            
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// DeliveriesList is registered at complex offset 0 and ParametersList at offset 1,
			// matching the offsets used by the two list getters.
			final ExchangeStructure[] complexDefinitions = {
					new DeliveriesList()
				   ,new ParametersList()				   
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __AuthorizeDelivery__(){
			this("authorizeDelivery", false, false);
			// The arranger is installed only after the delegated constructor has appended all
			// definitions, and only on this public path. A caller of the protected constructor
			// gets no arranger from it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public DeliveriesList getDeliveriesList() throws InvalidRequest {
		    // Reads instance 0 of the child slot at offset 0. The cast relies on that slot having
		    // been registered with a DeliveriesList definition.
		    return (DeliveriesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public ParametersList getParametersList() throws InvalidRequest {
		    return (ParametersList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
				
		public java.util.Date getDateFirstFilter() throws InvalidRequest {
			// Casts to Date because offset 0 holds the ExchangeVariable_Date. The next three
			// getters cast to String for the ExchangeVariable_String definitions at offsets 1 to
			// 3.
			return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public String getMovement() throws InvalidRequest {
		    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
        public String getStorageType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public String getAuthDelExistNegativeZero() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
	}

	public static class DeliveriesList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected DeliveriesList(final String strName, final boolean bRepeatable, final boolean bMandatory){

				// Same swapped flag order as the root. The public constructor passes
				// ("deliveriesList", false, false), so nothing changes here.
				super(strName, bMandatory, bRepeatable);

				// One child definition only, so every accessor in this class uses offset 0.
				final ExchangeStructure[] complexDefinitions = {
			        new Deliveries()
				};

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

	    public DeliveriesList(){
			this("deliveriesList", false, false);
			writeArranger( new StructureArrangerNudeImpl(this));
		}
	    
	    /**
	     * Counts the Deliveries instances in the same child slot that getDeliveries indexes, so
	     * the two are used together to walk the repeated entries.
	     */
	    public int getDeliveriesCount() throws InvalidRequest {
	    	return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	    
	    public Deliveries getDeliveries(final int nIndex) throws InvalidRequest {
	    	return (Deliveries)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
	    }

		public static class Deliveries extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			
			protected Deliveries(final String strName, final boolean bRepeatable, final boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				// Fifteen definitions. Each getter below reads the offset equal to its position
				// here, from getNEntregas at 0 to getObservaciones at 14. Each getter's cast
				// matches the ExchangeVariable subclass registered at that offset (Long, String,
				// Date or Double).
				final ExchangeVariable[] simpleDefinitions = {
					 new ExchangeVariable_Long("n_entregas","Clave primaria de la entrega",true)
				    ,new ExchangeVariable_Long("cod_version","Clave primaria de la entrega",true)
				    ,new ExchangeVariable_Long("n_unidad_sumin","US de la entrega",true)
					,new ExchangeVariable_Long("n_marcos_entrega","Marco de entrega",true)
					,new ExchangeVariable_Long("n_peticiones_comb","Petición de combustible de la entrega")
					,new ExchangeVariable_String("cod_tipo_ud_sumin","Tipo de la unidad de suministro",true)
					,new ExchangeVariable_Date("date_delivery","Fecha de entrega",true)
					,new ExchangeVariable_String("hour_delivery","Hora de entrega, solo la hora",true)
				    ,new ExchangeVariable_Double("quantity_refer","Campo Cantidad_refer de Entregas")
				    ,new ExchangeVariable_Long("cod_unidad_ent","Código de unidad de la entrega",true)
				    ,new ExchangeVariable_String("cod_term_en_con","")	
				    , new ExchangeVariable_String("cod_tipo_contrato", "Código de tipo de contrato de combustible")
					,new ExchangeVariable_Long("num_nivel","Nivel del marco de la entrega",true)
				    ,new ExchangeVariable_Long("optimist_lock_delivery","",true)				    
					,new ExchangeVariable_String("observaciones","usado en el proceso batch")					
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// ningún elemento complejo
			}

			public Deliveries(){
				// Passes repeatable=false and mandatory=true, which the protected constructor
				// forwards as super("deliveries", true, false).
				this("deliveries", false, true);
				writeArranger( new StructureArrangerNudeImpl(this));
			}

			public Long getNEntregas() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public Long getCodVersion() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public Long getNUnidadSumin() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public Long getNMarcosEntrega() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public Long getNPeticionesComb() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public String getCodTipoUdSumin() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public java.util.Date getDateDelivery() throws InvalidRequest {
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			/**
			 * The time of day arrives at offset 7 as a String, separate from the Date at offset 6,
			 * so the two fields are read separately.
			 */
			public String getHourDelivery() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			/**
			 * Casts to Double because quantity_refer is the only ExchangeVariable_Double in this
			 * structure.
			 */
			public Double getQuantityRefer() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public Long getCodUnidadEnt() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public String getCodTermEnCon() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			public String getCodTipoContrato() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			/**
			 * Offset 12 is num_nivel. Offset 11, cod_tipo_contrato, sits between it and
			 * cod_term_en_con, so the two String getters precede this Long one.
			 */
			public Long getNumNivel() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			public Long getOptimistLockDelivery() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
			/**
			 * Offset 14 is the last definition, so a field appended to the array would take offset
			 * 15.
			 */
			public String getObservaciones() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
		}

	}

	public static class ParametersList extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected ParametersList(final String strName, final boolean bRepeatable, final boolean bMandatory){
	
				// Same swapped flag order as the other structures. The public constructor passes
				// false for both flags.
				super(strName, bMandatory, bRepeatable);
	
				final ExchangeStructure[] complexDefinitions = {
			        new Parameter()
				};
	
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
	    public ParametersList(){
			this("parametersList", false, false);
			writeArranger( new StructureArrangerNudeImpl(this));
		}
	    
	    /**
	     * Counts the Parameter instances in the single child slot that getParameter indexes.
	     */
	    public int getParameterCount() throws InvalidRequest {
	    	return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	    }
	    
	    public Parameter getParameter(final int nIndex) throws InvalidRequest {
	    	return (Parameter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
	    }
	
		public static class Parameter extends ExchangeStructure {
	
			private int nInitialSimpleDefinition;
	
			protected Parameter(final String strName, final boolean bRepeatable, final boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
	
				// Two Long definitions, read at offsets 0 and 1 by getNEntregas and
				// getCodParametro. Unlike most Deliveries definitions, neither passes a third
				// argument.
				final ExchangeVariable[] simpleDefinitions = {
					 new ExchangeVariable_Long("n_entregas","Clave primaria de la entrega")
				    ,new ExchangeVariable_Long("cod_parametro","Clave primaria de la entrega")

				};
	
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
	
			public Parameter(){
				// Forwards as super("parameter", true, false), the same pattern as Deliveries.
				this("parameter", false, true);
				writeArranger( new StructureArrangerNudeImpl(this));
			}
	
			public Long getNEntregas() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public Long getCodParametro() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	
	}

}
