/*
 * Defines a request that carries one Observation record with twelve fields: String cod_informe and
 * cod_central, Long type, subtype and fuel codes, Integer mes and anno, a Long store code, String
 * observaciones, two Double compensation values and a Long unidad_sumin. Observation keeps these
 * as simple definitions. Each of its accessors finds its field by adding the field's position in
 * the definition array to the offset saved in the constructor. __NewObservation__ wraps one
 * Observation as a complex definition under the root name NewObservation. The interface asks
 * implementers for getObservation, setObservation and toResult, matching the wrapper's accessors.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * 
 * Nueva Observacion extendido
 * 
 *
 */
public interface INewObservationExtendedRequest extends Request, IValidable{
	public class Observation extends ExchangeStructure{
		/**
		 * Offset returned by appendSimpleDefinitions; every accessor below indexes
		 * simpleDefinitions as this offset plus the field's position in the array built here.
		 */
		private int nInitialSimpleDefinition;
		
		protected Observation(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order is the index contract: cod_informe is position 0 and unidad_sumin is
			// position 11, so moving an entry changes which field each later accessor touches.
			// Only cod_informe, cod_central and anno pass the extra true argument. Here
			// cod_central is a String, unlike the Long cod_central in the delivery request.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_String("cod_informe", "Informe", true),
				new ExchangeVariable_String("cod_central", "Central", true),
				new ExchangeVariable_Long("cod_tipo", "Tipo combustible"),
				new ExchangeVariable_Long("cod_subtipo", "Subtipo combustible"),
				new ExchangeVariable_Long("combustible", "Combustible"),
				new ExchangeVariable_Int("mes", "Mes"),
				new ExchangeVariable_Int("anno", "Año", true),
				new ExchangeVariable_Long("cod_almacen", "Almacen"),
				new ExchangeVariable_String("observaciones", ""),
				new ExchangeVariable_Double("compensa_stock", ""),
				new ExchangeVariable_Double("compensa_ca", ""),
				new ExchangeVariable_Long("unidad_sumin", "Unidad de Suministro")
			};
			// Accessors add their position to this stored offset rather than using absolute
			// indexes.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Fixes the element name to observation with both flags false, then installs the arranger
		 * after the definitions are appended; the protected constructor on its own installs no
		 * arranger.
		 */
		public Observation() {
			this("observation", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads position 0 and casts it to String, matching the ExchangeVariable_String declared
		 * there; any other stored type would throw ClassCastException.
		 */
		public String getCodInforme() throws InvalidRequest{
		    return (String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Writes the value, then updates the same definition; every setter in Observation follows
		 * this write-then-update order on a single index.
		 */
		public void setCodInforme(String cod_informe) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], cod_informe);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public String getCodCentral() throws InvalidRequest{
		    return (String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public void setCodCentral(String cod_central) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], cod_central);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public Long getCodTipo() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public void setCodTipo(Long cod_tipo) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 2], cod_tipo);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public Long getCodSubtipo() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public void setCodSubtipo(Long cod_subtipo) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 3], cod_subtipo);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public Long getCombustible() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public void setCombustible(Long combustible) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 4], combustible);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		/**
		 * Positions 5 and 6 are ExchangeVariable_Int definitions, so mes and anno are cast to
		 * Integer rather than Long.
		 */
		public Integer getMes() throws InvalidRequest{
		    return (Integer)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public void setMes(Integer mes) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 5], mes);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		public Integer getAnno() throws InvalidRequest{
		    return (Integer)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		public void setAnno(Integer anno) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 6], anno);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 6]);
		}

		public Long getCodAlmacen() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		public void setCodAlmacen(Long cod_almacen) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 7], cod_almacen);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 7]);
		}

		/**
		 * Position 8 is a String, and positions 9 and 10 that follow are Doubles; each cast must
		 * match the variable type declared at its position.
		 */
		public String getObservaciones() throws InvalidRequest{
		    return (String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		public void setObservaciones(String observaciones) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 8], observaciones);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		public Double getCompensaStock() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		
		public void setCompensaStock(Double compensa_stock) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 9], compensa_stock);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		public Double getCompensaCa() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		
		public void setCompensaCa(Double compensa_ca) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 10], compensa_ca);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		/**
		 * unidad_sumin is the last entry, at position 11, so with an offset of 0 this reads
		 * simpleDefinitions[11].
		 */
		public Long getUnidadSumin() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		
		public void setUnidadSumin(Long unidad_sumin) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 11], unidad_sumin);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
	}
	
	/**
	 * Holds Observation as its single complex definition, reached at complex position 0.
	 */
	public class __NewObservation__ extends ExchangeStructure{
		/**
		 * Offset returned by appendComplexDefinitions; Observation sits at this offset plus 0.
		 */
		private int nInitialComplexDefinition;
		protected __NewObservation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Observation()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public __NewObservation__() {
			// The root name here starts with a capital N, while the result structure in this
			// package uses newObservation.
			this("NewObservation", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Fetches the final structure for the Observation definition and returns its first
		 * instance, cast to Observation.
		 */
		public Observation getObservation() throws InvalidRequest{
		    return (Observation)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Writes the given Observation as the only instance of that definition, then updates the
		 * complex definition at the same index.
		 */
		public void setObservation(Observation observation) throws InvalidResult{
		    this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(observation);
		    this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	Observation getObservation() throws InvalidRequest;
	
	void setObservation(Observation observation) throws InvalidResult;
	
	Result toResult() throws InvalidResult;

}
