/*
 * Defines a request that carries one Parameter record with twelve fields: cod_central, n_sumin,
 * n_unidad_sumin, fecha, three Long fuel codes, and the Double values K1 to K4 and H2. Parameter
 * keeps these as simple definitions. Each of its accessors finds its field by adding the field's
 * position in the definition array to the offset saved in the constructor.
 * __NewCorrectParameterDelivery__ wraps one Parameter as a complex definition under the root name
 * newCorrectParameterDelivery. The interface asks implementers for getParameter, setParameter and
 * toResult, matching the wrapper's accessors.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface INewCorrectParameterDeliveryExtendedRequest extends Request, IValidable{
	public class Parameter extends ExchangeStructure{
		/**
		 * Offset returned by appendSimpleDefinitions; every accessor below indexes
		 * simpleDefinitions as this offset plus the field's position in the array built here.
		 */
		private int nInitialSimpleDefinition;
		
		protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order is the index contract: cod_central is position 0 and H2 is position 11.
			// Inserting or moving an entry shifts the field that every later getter and setter
			// touches; for example, getK1 would stop reading K1 at position 7. The first four
			// entries pass an extra true argument, and the three fuel codes have empty
			// descriptions.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("cod_central","Central",true),
				new ExchangeVariable_Long("n_sumin","Suministrador",true),
				new ExchangeVariable_Long("n_unidad_sumin","Unidad de suministro",true),
				new ExchangeVariable_Date("fecha", "Fecha", true),
				new ExchangeVariable_Long("n_combustible", ""),
				new ExchangeVariable_Long("cod_tipo_combustible", ""),
				new ExchangeVariable_Long("cod_subtipo_combustible", ""),
				new ExchangeVariable_Double("K1", "Parámetro K1"),
				new ExchangeVariable_Double("K2", "Parámetro K2"),
				new ExchangeVariable_Double("K3", "Parámetro K3"),
				new ExchangeVariable_Double("K4", "Parámetro K4"),
				new ExchangeVariable_Double("H2", "Parámetro H2")
			};
			// Accessors add their position to this stored offset rather than using absolute
			// indexes.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Fixes the element name to parameter with both flags false, then installs the arranger
		 * once the definitions exist; the protected constructor on its own installs no arranger.
		 */
		public Parameter() {
			this("parameter", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads position 0 and casts it to Long, matching the ExchangeVariable_Long declared
		 * there; any other stored type would throw ClassCastException.
		 */
		public Long getCodCentral() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Writes the value, then updates the same definition; every setter in Parameter follows
		 * this write-then-update order on a single index.
		 */
		public void setCodCentral(Long cod_central) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], cod_central);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public Long getNSumin() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public void setNSumin(Long n_sumin) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], n_sumin);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public Long getNUnidadSumin() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public void setNUnidadSumin(Long n_unidad_sumin) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 2], n_unidad_sumin);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		/**
		 * Position 3 is the ExchangeVariable_Date, so the value is cast to java.util.Date.
		 */
		public Date getFecha() throws InvalidRequest{
		    return (Date)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public void setFecha(Date fecha) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 3], fecha);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		/**
		 * Positions 4 to 6 hold the Long fuel codes, read and written the same way as the keys
		 * above.
		 */
		public Long getNCombustible() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public void setNCombustible(Long n_combustible) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 4], n_combustible);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public Long getCodTipoCombustible() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public void setCodTipoCombustible(Long cod_tipo_combustible) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 5], cod_tipo_combustible);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		public Long getCodSubtipoCombustible() throws InvalidRequest{
		    return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		public void setCodSubtipoCombustible(Long cod_subtipo_combustible) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 6], cod_subtipo_combustible);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		/**
		 * K1 sits at position 7, so with an offset of 0 this reads simpleDefinitions[7]; K2 to K4
		 * and H2 follow at positions 8 to 11 and are cast to Double.
		 */
		public Double getK1() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		public void setK1(Double K1) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 7], K1);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		public Double getK2() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		public void setK2(Double K2) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 8], K2);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		public Double getK3() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		
		public void setK3(Double K3) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 9], K3);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		public Double getK4() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		
		public void setK4(Double K4) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 10], K4);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		public Double getH2() throws InvalidRequest{
		    return (Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		
		public void setH2(Double H2) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 11], H2);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
	}
	
	/**
	 * Holds Parameter as its single complex definition, so Parameter is reached through this
	 * wrapper at complex position 0.
	 */
	public class __NewCorrectParameterDelivery__ extends ExchangeStructure{
		/**
		 * Offset returned by appendComplexDefinitions; Parameter sits at this offset plus 0.
		 */
		private int nInitialComplexDefinition;
		protected __NewCorrectParameterDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Parameter()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public __NewCorrectParameterDelivery__() {
			this("newCorrectParameterDelivery", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Fetches the final structure for the Parameter definition and returns its first instance,
		 * cast to Parameter.
		 */
		public Parameter getParameter() throws InvalidRequest{
		    return (Parameter)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Writes the given Parameter as the only instance of that definition, then updates the
		 * complex definition at the same index.
		 */
		public void setParameter(Parameter parameter) throws InvalidResult{
		    this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(parameter);
		    this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	Parameter getParameter() throws InvalidRequest;
	
	void setParameter(Parameter parameter) throws InvalidResult;
	
	Result toResult() throws InvalidResult;

}
