/*
 * Declares the request for a stock or CEP calculation over a list of spare parts in one warehouse,
 * with an implementation built on ExchangeStructure. The outer structure registers two simple
 * fields, cod_almacen and cep_stock, and then the Repuestos container as its one complex
 * definition. Repuestos in turn registers a Repuesto entry that holds a single id_rpto. Callers
 * get the container with getRepuestos and then call getRepuesto(i) for i from 0 to
 * getRepuestoCount() - 1. Each level keeps its own base index, set in its constructor, and its
 * accessors count offsets from that index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
Stock and Cep calculations information
*/
public interface ICenManReqMaterialCalcRequest extends Request,IValidable {

	ICenManReqMaterialCalcRequest.Repuestos getRepuestos()
	throws InvalidRequest;

	String getCodAlmacen()
	throws InvalidRequest;

	boolean getCepStock()
	throws InvalidRequest;

	class __CenManReqMaterialCalc__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected __CenManReqMaterialCalc__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_String("cod_almacen", "Almacen", true),
				new ExchangeVariable_Boolean("cep_stock", "Indica si calcula el stock o el CEP", true)
			};
			// Simple and complex definitions are appended separately, each with its own stored
			// base index. The complex offset below therefore starts at 0, whatever the number of
			// simple fields.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions= {
				new ICenManReqMaterialCalcRequest.Repuestos()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public __CenManReqMaterialCalc__ () {
			this("CenManReqMaterialCalc",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public ICenManReqMaterialCalcRequest.Repuestos getRepuestos()
		throws InvalidRequest
		{
			return (ICenManReqMaterialCalcRequest.Repuestos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		public String getCodAlmacen()
		throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public boolean getCepStock()
		throws InvalidRequest
		{
			// This getter passes true where the other getters pass false. It unboxes the Boolean
			// result into a boolean, so a null here would raise NullPointerException.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true);
		}
	}

	class Repuestos extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected Repuestos (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions= {
				new ICenManReqMaterialCalcRequest.Repuestos.Repuesto()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public Repuestos () {
			this("Repuestos",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public int getRepuestoCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public ICenManReqMaterialCalcRequest.Repuestos.Repuesto getRepuesto(int i)
		throws InvalidRequest
		{
			// Valid indexes run from 0 to getRepuestoCount() - 1; with a count of 3,
			// getRepuesto(2) is the last part.
			return (ICenManReqMaterialCalcRequest.Repuestos.Repuesto)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
		}

		public static class Repuesto extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Repuesto (
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions= {
					new ExchangeVariable_Long("id_rpto", "Id Repuesto")
				};
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			public Repuesto () {
				// Both flags are true here, while every other no-argument constructor in this
				// request passes false for both.
				this("repuesto",true,true);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			public Long getIdRpto()
			throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
		}
	}
}
