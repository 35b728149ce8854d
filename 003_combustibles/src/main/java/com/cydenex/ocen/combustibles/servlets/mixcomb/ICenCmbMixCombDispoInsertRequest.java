/*
 * Describes a request payload as nested exchange structures and reads its fields back through
 * typed getters. The root registers one DisponibilidadMix. That mix registers three simple fields:
 * id_sec_elemen as a long, and fec_ini and fec_fin as date-times. It also registers one
 * DisponibilidadComb child, and each entry of that child carries n_combustible as a long plus two
 * doubles, porc_no_resp_lim and porc_resp_lim. Every constructor appends its definitions to the
 * inherited lists and keeps the start offset it gets back. Every getter then reads at that offset
 * plus the field's position, from getDisponibilidadMix down to getDisponibilidadComb(n).
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbMixCombDispoInsertRequest extends Request, IValidable
{

	public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest;

	/**
	 * It is declared inside an interface, so it is implicitly public and static. Its only complex
	 * child is the DisponibilidadMix definition, which getDisponibilidadMix reads back at offset +
	 * 0.
	 */
	class __CenCmbMixCombDispoInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition; // do not use directly

		protected __CenCmbMixCombDispoInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadMix(),
			};
			// appendComplexDefinitions returns the index where this array begins in the inherited
			// list, and the getters add each element's position to that index.
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public __CenCmbMixCombDispoInsert__()
		{
			this("CenCmbMixCombDispoInsert", false, false);
			// Only the no-argument constructors install the arranger, so a subclass that calls the
			// protected constructor directly gets none from here.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest
		{
			// Only the first instance is read, so no further DisponibilidadMix instance is
			// reachable through this getter.
			return (DisponibilidadMix) ((DisponibilidadMix) readFinalStructureForRead(nInitialComplexDefinition + 0)
				.readInstance(0));
		}
	}

	public class DisponibilidadMix extends ExchangeStructure
	{
		private int nInitialSimpleDefinition; // do not use directly
		private int nInitialComplexDefinition; // do not use directly

		protected DisponibilidadMix(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simple_definitions = new ExchangeVariable[]
			{ 
				new ExchangeVariable_Long("id_sec_elemen", "Identificador del Grupo", true),
				new ExchangeVariable_DateTime("fec_ini", "Fecha de inicio", true),
				new ExchangeVariable_DateTime("fec_fin", "Fecha de fin", true),
			};
			// Array position is the getter index: id_sec_elemen is +0, fec_ini is +1 and fec_fin
			// is +2. Inserting a field ahead of the others would shift every later getter.
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadComb(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public DisponibilidadMix()
		{
			this("DisponibilidadMix", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getDisponibilidadCombCount() throws InvalidRequest
		{
			// Together with getDisponibilidadComb(n), this lets callers walk the entries, with n
			// running from 0 to the count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public DisponibilidadComb getDisponibilidadComb(int n) throws InvalidRequest
		{
			return (DisponibilidadComb) ((DisponibilidadComb) readFinalStructureForRead(nInitialComplexDefinition + 0)
				.readInstance(n));
		}

		public long getIdSecElemen() throws InvalidRequest
		{
			// The Long is unboxed with longValue(), so a null coming back from readFieldValue
			// would raise NullPointerException here.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		public Date getFecIni() throws InvalidRequest
		{
			// Unlike the numeric getters, this passes false to readFieldValue and returns the Date
			// without unboxing.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Date getFecFin() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public static class DisponibilidadComb extends ExchangeStructure
		{
			private int nInitialSimpleDefinition; // do not use directly

			protected DisponibilidadComb(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simple_definitions = new ExchangeVariable[]
				{ 
					new ExchangeVariable_Long("n_combustible", "Tipo Subtipo de combustible", true),
					new ExchangeVariable_Double("porc_no_resp_lim", "Porcentaje Maximo que no respeta el limite", true),
					new ExchangeVariable_Double("porc_resp_lim", "Porcentaje Maximo que respeta el limite", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			}

			public DisponibilidadComb()
			{
				this("DisponibilidadComb", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getNCombustible() throws InvalidRequest
			{
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
			}

			public double getPorcNoRespLim() throws InvalidRequest
			{
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
			}

			public double getPorcRespLim() throws InvalidRequest
			{
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue();
			}
		}
	}

}
