/*
 * Declares the request tree for a date conversion call with typed read access. The root holds one
 * DateOperations child, which lists Elemento entries read by count and index. Each entry carries a
 * zone id, a user id, an integer operation type and a date-time to convert; the type's label gives
 * 0 for local to reference time and 1 for the reverse. There are no exists helpers, so every
 * getter passes InvalidRequest straight to the caller.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiChangeDateToSrvDateINRequest extends Request, IValidable {
	
	DateOperations getDateOperations() throws InvalidRequest;
	
	public static class __CenBdiChangeDateToSrvDateIN__ extends ExchangeStructure {
	
	    private int nInitialComplexDefinition;
	
	    protected __CenBdiChangeDateToSrvDateIN__(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
	        ExchangeStructure[] complexDefinitions = {
	                new DateOperations(),
					
	        };
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
	    public __CenBdiChangeDateToSrvDateIN__() {
	        this("CenBdiChangeDateToSrvDateIN", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
	    }
	    
	    public DateOperations getDateOperations() throws InvalidRequest {
	        return (DateOperations)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	    }
	}

	/**
	 * Holds one Elemento definition at offset 0; getElementoCount and getElemento both read that
	 * definition.
	 */
	public static class DateOperations extends ExchangeStructure{

	    private int nInitialComplexDefinition;

	    protected DateOperations(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
	                new Elemento(),
					
					
	        };
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DateOperations(){
			this("DateOperations", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getElementoCount() throws InvalidRequest {
			return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * nIndex is meant to range from 0 to getElementoCount() minus 1; with two entries, 0 and
		 * 1.
		 */
		public Elemento getElemento(int nIndex) throws InvalidRequest {
			return (Elemento)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public static class Elemento extends ExchangeStructure{
		
			private int nInitialSimpleDefinition;
		
			protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Getter offsets: id_zona_horaria 0, id_usuario 1, tipo_operacion 2,
				// fecha_convertir 3; only the last two pass the extra true argument.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_zona_horaria", "Zona horaria origen destino"),
						new ExchangeVariable_Long("id_usuario", "Id Usuario para obtener la zona horaria"),
						new ExchangeVariable_Int("tipo_operacion", "0 conversión hora local a hora referencia, 1 conversión hora referencia a hora local", true),
						new ExchangeVariable_DateTime("fecha_convertir", "Fecha a convertir", true)
				};
				
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Elemento(){
				// Unlike Element in the calendar request, this entry is built with bRepeatable
				// false and bMandatory true.
				this("elemento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getIdZonaHoraria() throws InvalidRequest {
		        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		    }
			
			public Long getIdUsuario() throws InvalidRequest {
		        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		    }
			
			/**
			 * Returns the boxed Integer whose label defines 0 and 1 as the two conversion
			 * directions; it is not checked against those values here.
			 */
			public Integer getTipoOperacion() throws InvalidRequest {
		        return (Integer)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		    }
			
			/**
			 * Read as java.util.Date although the field is declared as a date-time variable.
			 */
			public Date getFechaConvertir() throws InvalidRequest {
		        return (Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		    }	
		}
	}
}
